/**
 * One step of a pattern: the note-on and note-off ticks of one note.
 */
final class Step {
	final int noteOn;
	final int noteOff;

	Step(int noteOn, int noteOff) {
		this.noteOn = noteOn;
		this.noteOff = noteOff;
	}
}
