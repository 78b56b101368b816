/*
 * Checks the MIDI track that MetronomePlayer builds and the note table of PercussionTable, reading
 * the player's private sequencer and sequence by reflection. The helpers chain together: field
 * fetches a private member, noteOns turns the first track's note-ons into {tick, note, velocity}
 * rows, and ticks picks out one note's ticks. MetronomeTest reuses all three. The settings the
 * player reads are static, so each test resets them for the next one.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MetronomePlayerTest {

    /** The player's sequencer, null once the player is closed. */
    static Sequencer sequencer(MetronomePlayer player) throws Exception {
        return (Sequencer) field(player, "s");
    }

    /** Every note-on of the player's track as {tick, note, velocity}, in tick order. */
    static List<int[]> noteOns(MetronomePlayer player) throws Exception {
        // Only the first track is read, so note-ons on any other track would not be seen.
        Track track = ((Sequence) field(player, "seq")).getTracks()[0];
        List<int[]> notes = new ArrayList<>();
        for (int i = 0; i < track.size(); i++) {
            MidiEvent event = track.get(i);
            // Meta and system-exclusive events are skipped, since only short messages carry
            // note-ons.
            if (event.getMessage() instanceof ShortMessage) {
                ShortMessage m = (ShortMessage) event.getMessage();
                if (m.getCommand() == ShortMessage.NOTE_ON) {
                    // Every note-on must use channel 9, the General MIDI percussion channel
                    // counted from zero, or the test fails here.
                    assertEquals(9, m.getChannel());
                    notes.add(new int[] {(int) event.getTick(), m.getData1(), m.getData2()});
                }
            }
        }
        return notes;
    }

    /** The note-on ticks of one note. */
    static List<Integer> ticks(List<int[]> notes, int note) {
        // Keeps the order of the rows; for example {1,35,100}, {1,76,127}, {7,35,100} give [1, 7]
        // for note 35.
        return notes.stream().filter(n -> n[1] == note).map(n -> n[0]).collect(Collectors.toList());
    }

    private static Object field(MetronomePlayer player, String name) throws Exception {
        Field f = MetronomePlayer.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(player);
    }

    @AfterEach
    void resetSettings() {
        // Repeats, pattern and sound are static, so without this reset one test's choices would
        // shape the player the next test builds.
        MetronomePlayer.setRepeats(1);
        MetronomePlayer.setPattern(0);
        PercussionTable.index = 0;
    }

    @Test
    void everyPatternPlaysNineBeatsOnItsGridWithOneAccent() throws Exception {
        // Note-on ticks within one 12-tick beat: quarter, 8ths, 8ths swing, triplets, 1/16ths,
        // dotted 1/16ths.
        int[][] beat = {{1}, {1, 7}, {1, 9}, {1, 5, 9}, {1, 4, 7, 10}, {1, 10}};
        // With sound index 2 the beat note is 35, which is the note counted below, and nine
        // repeats give nine beats.
        PercussionTable.index = 2;
        MetronomePlayer.setRepeats(9);
        for (int pattern = 0; pattern < beat.length; pattern++) {
            MetronomePlayer.setPattern(pattern);
            MetronomePlayer player = new MetronomePlayer();
            try {
                List<Integer> expected = new ArrayList<>();
                for (int b = 0; b < 9; b++) {
                    for (int offset : beat[pattern]) {
                        // For example, the triplet pattern (3) in beat 2 expects 24+1, 24+5 and
                        // 24+9, that is 25, 29 and 33.
                        expected.add(12 * b + offset);
                    }
                }
                List<int[]> notes = noteOns(player);
                assertEquals(expected, ticks(notes, 35), "pattern " + pattern);
                // Only the first beat carries the accent note 76, at tick 1, whatever the pattern.
                assertEquals(List.of(1), ticks(notes, 76), "accent of pattern " + pattern);
                // The single extra note-on is that accent, so the track holds no other notes.
                assertEquals(expected.size() + 1, notes.size());
                for (int[] n : notes) {
                    assertEquals(n[1] == 76 ? 127 : 100, n[2]);
                }
                // The loop runs to the sequence end, which must close the ninth beat.
                assertEquals(108, ((Sequence) field(player, "seq")).getTickLength());
            } finally {
                // Closing in finally releases the sequencer even when an assertion fails partway
                // through the loop.
                player.close();
            }
        }
    }

    @Test
    void percussionTableHoldsEachPercussionNoteOnceUnderItsName() {
        new PercussionTable();
        Set<Integer> notes = new TreeSet<>();
        for (int i = 0; i < PercussionTable.names.length; i++) {
            PercussionTable.index = i;
            notes.add(PercussionTable.currentNote());
        }
        // Forty-seven names yielding exactly the set 35 to 81, which also has 47 values, means
        // each note appears once, with no gap and no duplicate.
        assertEquals(IntStream.rangeClosed(35, 81).boxed().collect(Collectors.toSet()), notes);
        assertEquals(47, PercussionTable.names.length);
        assertEquals("Claves", PercussionTable.names[7]);
        PercussionTable.index = 7;
        assertEquals(75, PercussionTable.currentNote());
    }
}
