/**
 * Keeps a fixed list of 47 percussion sounds as note number and name pairs, a parallel array of
 * their names, and a shared index that chooses the current one. All three are static, so each
 * construction rebuilds the arrays for every user, and currentNote reads whatever the last
 * construction built.
 */
public final class PercussionTable {
	/**
	 * Array order fixes each sound's index: index 0 is note 67 and index 46 is note 58.
	 */
	private static PercussionSound[] sounds;
	static String[] names;
	/**
	 * Starts at 0 and nothing in this class changes it, so currentNote returns 67 until another
	 * value is stored.
	 */
	static int index;
	public PercussionTable() {
		sounds = new PercussionSound[] {
				new PercussionSound(67, "Agogo Hi"),
				new PercussionSound(68, "Agogo Low"),
				new PercussionSound(35, "Bass Drum Natl"),
				new PercussionSound(36, "Bass Drum 1"),
				new PercussionSound(60, "Bongo Hi"),
				new PercussionSound(61, "Bongo Low"),
				new PercussionSound(69, "Cabasa"),
				new PercussionSound(75, "Claves"),
				new PercussionSound(62, "Conga Mute Hi"),
				new PercussionSound(63, "Conga Open Hi"),
				new PercussionSound(64, "Conga Low"),
				new PercussionSound(56, "Cowbell"),
				new PercussionSound(78, "Cuica Mute"),
				new PercussionSound(79, "Cuica Open"),
				new PercussionSound(52, "Cymbal Chinese"),
				new PercussionSound(49, "Cymbal Crash 1"),
				new PercussionSound(57, "Cymbal Crash 2"),
				new PercussionSound(53, "Cymbal Ride Bell"),
				new PercussionSound(51, "Cymbal Ride 1"),
				new PercussionSound(59, "Cymbal Ride 2"),
				new PercussionSound(55, "Cymbal Splash"),
				new PercussionSound(73, "Guiro Short"),
				new PercussionSound(74, "Guiro Long"),
				new PercussionSound(39, "Hand Clap"),
				new PercussionSound(42, "Hi-Hat Closed"),
				new PercussionSound(44, "Hi-Hat Pedal"),
				new PercussionSound(46, "Hi-Hat Open"),
				new PercussionSound(70, "Maracas"),
				new PercussionSound(37, "Side Stick"),
				new PercussionSound(38, "Snare Acoustic"),
				new PercussionSound(40, "Snare Electric"),
				new PercussionSound(50, "Tom Hi"),
				new PercussionSound(43, "Tom Hi Floor"),
				new PercussionSound(48, "Tom Hi Mid"),
				new PercussionSound(45, "Tom Low"),
				new PercussionSound(41, "Tom Low Floor"),
				new PercussionSound(47, "Tom Low Mid"),
				new PercussionSound(54, "Tambourine"),
				new PercussionSound(65, "Timbale High"),
				new PercussionSound(66, "Timbale Low"),
				new PercussionSound(71, "Whistle Short"),
				new PercussionSound(72, "Whistle Long"),
				new PercussionSound(76, "Wood Block Hi"),
				new PercussionSound(77, "Wood Block Low"),
				new PercussionSound(80, "Triangle Mute"),
				new PercussionSound(81, "Triangle Open"),
				new PercussionSound(58, "Vibraslap") };
		// Must follow the sounds assignment, since buildNames sizes names from sounds.length.
		buildNames();
	}
	/**
	 * Valid only after a constructor has filled sounds and while index is 0 to 46; otherwise the
	 * array access throws.
	 */
	public static int currentNote() {
		return sounds[index].note;
	}
	private static void buildNames() {
		names = new String[sounds.length];
		// names[n] is sounds[n].name, so each name's position equals the index that selects its
		// note.
		for (int n = 0; n < sounds.length; n++) names[n] = sounds[n].name;
	}
}
