/**
 * Pairs a MIDI percussion note number with the sound's display name.
 */
public final class PercussionSound {
	final String name;
	final int    note;
	public PercussionSound(int n, String s) {
		note = n;
		name = s;
	}
}
