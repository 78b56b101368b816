/**
 * One step of a pattern: a is the note-on tick and b the note-off tick.
 */
final class C {
	final int a;
	final int b;

	C(int a, int b) {
		this.a = a;
		this.b = b;
	}
}
