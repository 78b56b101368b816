/*
 * Plays a looping MIDI percussion figure through the system's default sequencer and synthesizer.
 * The constructor builds a table of note-on and note-off tick pairs for six subdivisions of a
 * 12-tick beat. It then writes one loop of the pattern chosen by the static pattern and repeats
 * values into a track, and connects the sequencer to the synthesizer for continuous looping.
 * setPattern and setRepeats therefore affect only players built afterwards. start, stop and
 * setTempo drive the running sequencer, and close releases both devices.
 */
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

public final class MetronomePlayer {
	private static       int      steps = 9;
	/**
	 * Must equal the resolution 12 given to the Sequence, and divides by 2, 3 and 4 without
	 * remainder, as the subdivision patterns need.
	 */
	private static       int      ticksPerBeat = 12;
	/**
	 * T = 9 * 12 = 108, fixed at class load; every pattern gets T entries, more than the 9 beats of
	 * four notes each that buildTrack can read.
	 */
	private static       int      T = steps * ticksPerBeat;
	private static       int      repeats = 1;
	private static       int      patternCount = 6;
	private static       int      pattern = 0;
	private              int      velocityAccent;
	private              int      velocity;
	private              Sequencer        s;
	private              Synthesizer      synth;
	private              Sequence         seq;
	private              ShortMessage     sMsg;
	private              Track            track;
	private              MidiEvent        evt;
	private              PercussionTable  percussion;
	private              Step[][]         patterns;
	
	public MetronomePlayer() throws InvalidMidiDataException,
	MidiUnavailableException {
		// The accented first note plays at full MIDI velocity 127, the rest at 100.
		velocityAccent = 127;
		velocity = 100;
		// Both the patterns and the percussion table must exist before buildTrack reads them;
		// PercussionTable's constructor fills the static sounds that currentNote reads.
		buildPatterns();
		percussion = new PercussionTable();
		s = MidiSystem.getSequencer();
		s.open();
		seq = null;
		// A resolution of 12 ticks per quarter note matches ticksPerBeat, so 12 ticks last one
		// beat at the tempo set.
		seq = new Sequence(Sequence.PPQ, 12);
		buildTrack();
		s.setSequence(seq);
		synth = MidiSystem.getSynthesizer();
		synth.open();
		Receiver synthRcvr = synth.getReceiver();
		s.getTransmitter().setReceiver(synthRcvr);
		// A loop end of -1 loops to the end of the sequence, which is its last event tick. With
		// pattern 0 and one repeat, that is tick 12, one beat.
		s.setLoopStartPoint(0);
		s.setLoopEndPoint(-1);
		s.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
	}
	private void buildPatterns() {
		patterns = new Step[patternCount][T];
		// each entry holds the note-on and note-off tick of one beat subdivision
		int start = 1;
		// Pattern 0 has one note per beat: (1,12), (13,24), and so on.
		int end = ticksPerBeat;
		for (int n = 0; n < T; n++) {
			patterns[0][n] = new Step(start, end);
			start += ticksPerBeat;
			end += ticksPerBeat;
		}
		// Pattern 1 has two notes per beat, 6 ticks apart: (1,6), (7,12), (13,18).
		start = 1;
		end = ticksPerBeat / 2;
		for (int n = 0; n < T; n++) {
			patterns[1][n] = new Step(start, end);
			start += (ticksPerBeat / 2);
			end += (ticksPerBeat / 2);
		}
		// Pattern 2 has two uneven notes per beat, at ticks 1 and 9. Each later pair copies the
		// one two steps back plus 12, giving (13,16) and (21,24).
		patterns[2][0] = new Step(1, 4);
		patterns[2][1] = new Step(9, 12);
		for (int n = 2; n < T; n++) {
			patterns[2][n] = new Step(patterns[2][n-2].noteOn + ticksPerBeat,
					patterns[2][n-2].noteOff + ticksPerBeat);
		}
		// Pattern 3 has three notes per beat, 4 ticks apart: (1,4), (5,8), (9,12).
		start = 1;
		end = ticksPerBeat / 3;
		for (int n = 0; n < T; n++) {
			patterns[3][n] = new Step(start, end);
			start += (ticksPerBeat/3);
			end += (ticksPerBeat/3);
		}
		// Pattern 4 has four notes per beat, 3 ticks apart: (1,3), (4,6), (7,9), (10,12).
		start = 1;
		end = ticksPerBeat / 4;
		for (int n = 0; n < T; n++) {
			patterns[4][n] = new Step(start, end);
			start += (ticksPerBeat/4);
			end += (ticksPerBeat/4);
		}
		// Pattern 5 starts its two notes per beat at ticks 1 and 10, a long then a short.
		patterns[5][0] = new Step(1, 3);
		patterns[5][1] = new Step(10, 12);
		for (int n = 2; n < T; n++) {
			patterns[5][n] = new Step(patterns[5][n-2].noteOn + ticksPerBeat,
					patterns[5][n-2].noteOff + ticksPerBeat);
		}
	}
	public final void setTempo(int tempo) {
		s.setTempoInBPM(tempo);
	}
	public final void start() {
		s.start();
	}
	public final void stop() {
		s.stop();
	}
	/**
	 * A second call finds s null and only clears the fields; after close, start, stop and setTempo
	 * must not be called.
	 */
	public final void close() {
		if (s != null) {
			s.stop();
			s.close();
			synth.close();
		}
		s = null;
		synth = null;
	}
	public static void setRepeats(int rep) {
		repeats = rep;
	}
	/**
	 * Read only by buildTrack in the constructor; it must be 0 to 5, since patterns[pattern] is
	 * indexed before the beat switch.
	 */
	public static void setPattern(int pat) {
		pattern = pat;
	}
	private void buildTrack() throws InvalidMidiDataException {
		track = seq.createTrack();
		// Note 76 accents tick 1 once per loop.
		addMessage(ShortMessage.NOTE_ON, 76, patterns[pattern][0].noteOn, velocityAccent);
		addMessage(ShortMessage.NOTE_OFF, 76, patterns[pattern][0].noteOff, velocityAccent);
		// beats is the number of steps per beat in each pattern, matching the subdivisions built
		// in buildPatterns.
		int beats = 0;
		switch(pattern) {
			case 0: beats = 1; break;
			case 1: beats = 2; break;
			case 2: beats = 2; break;
			case 3: beats = 3; break;
			case 4: beats = 4; break;
			case 5: beats = 2; break;
		}
		// repeats * beats is at most 9 * 4 = 36, within the T entries of every pattern.
		int max = repeats * beats;
		for (int n = 0; n < max; n++) {
			// The note is read for each message, so the whole track uses the table index current
			// at construction.
			addMessage(ShortMessage.NOTE_ON,
					percussion.currentNote(),
					patterns[pattern][n].noteOn,
					velocity);
			addMessage(ShortMessage.NOTE_OFF,
					percussion.currentNote(),
					patterns[pattern][n].noteOff,
					velocity);
		}
	}
	private void addMessage(int command, int note, long tick, int velocity)
	throws InvalidMidiDataException {
		sMsg = new ShortMessage();
		// Channel 9, counted from zero, is the General MIDI percussion channel, so note numbers
		// select drum sounds.
		sMsg.setMessage(command, 9, note, velocity);
		evt = new MidiEvent(sMsg, tick);
		track.add(evt);
	}
}
