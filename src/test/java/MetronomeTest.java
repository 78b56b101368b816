/*
 * Drives the metronome window through its own controls on the Swing event thread, then checks the
 * static state of Metronome, its digit views and its MIDI player. Each test gets a newly built
 * window from open and leaves through close, which stops the blink timer, closes every player,
 * disposes of the frame and restores static flags, because that state outlives a single test. The
 * helpers run steps on the event thread and rethrow their failures, poll for timer-driven changes
 * and assert that a player is running. Quitting and losing the sound device are tested in child
 * JVMs running QuitProbe and DeviceLossProbe, and each child's exit status is the verdict.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.sound.midi.Sequencer;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a job, driving the controls of the window that new Metronome() builds.
 */
class MetronomeTest {

    /**
     * Works like Runnable but may throw checked exceptions, so reflective and MIDI calls can pass
     * through edt. Inside this class it hides the top-level Step class.
     */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Construction already builds a player that is not started. Later actions replace
     * Metronome.player, so this reference lets close shut the first player as well.
     */
    private MetronomePlayer startupPlayer;

    private static void edt(Step step) throws Exception {
        // A one-slot array is used because the lambda can capture only effectively final
        // variables, yet it must hand the failure back.
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                // Catching here keeps invokeAndWait from wrapping the failure in an
                // InvocationTargetException, so a test can assert the original
                // NumberFormatException.
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private static void click(AbstractButton button) throws Exception {
        edt(button::doClick);
    }

    private static void mouse(Component target, int id, int x, int y, int xOnScreen, int yOnScreen)
            throws Exception {
        // The event carries both window and screen coordinates, and the drag test relies on the
        // screen ones.
        edt(() -> target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(),
                InputEvent.BUTTON1_DOWN_MASK, x, y, xOnScreen, yOnScreen, 1, false,
                MouseEvent.BUTTON1)));
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        boolean[] met = new boolean[1];
        // Polls up to 60 times at 50 ms, about three seconds, and reads the condition on the event
        // thread, where the timer changes the state.
        for (int i = 0; i < 60 && !met[0]; i++) {
            Thread.sleep(50);
            edt(() -> met[0] = condition.getAsBoolean());
        }
        assertTrue(met[0]);
    }

    /**
     * The order is hundreds, tens, ones: 125 gives {1, 2, 5} and 60 gives {0, 6, 0}.
     */
    private static int[] digits() {
        return new int[] {Metronome.hundredsView.digit, Metronome.tensView.digit,
            Metronome.onesView.digit};
    }

    /** Asserts that a player is playing at the tempo shown, and returns it. */
    private static MetronomePlayer playingAt(int bpm) throws Exception {
        assertTrue(Metronome.running);
        assertEquals(bpm, Metronome.tempo.getBpm());
        assertTrue(Metronome.startButton.getText().contains("STOP"));
        // Checks the sequencer itself rather than only the flags, so a player that was built but
        // not started, or started at a stale tempo, fails here.
        Sequencer sequencer = MetronomePlayerTest.sequencer(Metronome.player);
        assertTrue(sequencer.isRunning());
        assertEquals(bpm, sequencer.getTempoInBPM(), 0.01);
        return Metronome.player;
    }

    private static void assertUnmuted() {
        assertFalse(Metronome.muted);
        assertEquals("Mute", Metronome.muteButton.getText());
        assertNull(Metronome.timer);
    }

    @BeforeEach
    void open() throws Exception {
        edt(() -> new Metronome());
        startupPlayer = Metronome.player;
    }

    @AfterEach
    void close() throws Exception {
        // Runs on the event thread because the timer, the players and the frame are used there.
        // The timer is stopped first so that no blink fires into a disposed window.
        edt(() -> {
            if (Metronome.timer != null) {
                Metronome.timer.stop();
                Metronome.timer = null;
            }
            startupPlayer.close();
            if (Metronome.player != null) {
                Metronome.player.close();
            }
            Metronome.frame.dispose();
        });
        // These statics are restored so that a test which sets them cannot change how the next
        // test starts.
        Metronome.editing = false;
        Metronome.hidden = false;
        Metronome.tapIndex = 0;
        MetronomePlayer.setRepeats(1);
    }

    @Test
    void startUpShowsOneBeatTempo60AQuarterNoteAndTheSounds() throws Exception {
        assertTrue(Metronome.frame.isVisible());
        assertTrue(Metronome.frame.isUndecorated());
        assertEquals(60, Metronome.tempo.getBpm());
        assertEquals(60, Metronome.tempoSlider.getValue());
        assertArrayEquals(new int[] {0, 6, 0}, digits());
        assertEquals(1, Metronome.meterView.digit);
        assertEquals(0, Metronome.patternView.mode);
        assertEquals(0, Metronome.beatsCombo.getSelectedIndex());
        assertEquals(0, Metronome.patternCombo.getSelectedIndex());
        assertEquals(PercussionTable.names.length, Metronome.meterCombo.getItemCount());
        for (int i = 0; i < PercussionTable.names.length; i++) {
            assertEquals(PercussionTable.names[i], Metronome.meterCombo.getItemAt(i));
        }
        assertFalse(Metronome.running);
        // Paints every panel, the digits and the note drawing among them.
        edt(() -> Metronome.frame.getContentPane().paint(
                new BufferedImage(725, 200, BufferedImage.TYPE_INT_RGB).getGraphics()));
    }

    @Test
    void startPlaysAtTheTempoAndStopClosesThePlayer() throws Exception {
        click(Metronome.startButton);
        assertTrue(Metronome.started);
        Sequencer sequencer = MetronomePlayerTest.sequencer(playingAt(60));

        click(Metronome.startButton);
        assertFalse(Metronome.running);
        assertNull(Metronome.player);
        // Stopping closes the sequencer instead of pausing it, so the next start must build a new
        // player.
        assertFalse(sequencer.isOpen());
        assertTrue(Metronome.startButton.getText().contains("START"));
    }

    @Test
    void muteSilencesAndBlinksTheLogoAndResumesAtTheCurrentTempo() throws Exception {
        // Muting before any start changes nothing: no flag, no label and no timer.
        click(Metronome.muteButton);
        assertUnmuted();

        click(Metronome.startButton);
        Sequencer sequencer = MetronomePlayerTest.sequencer(Metronome.player);
        click(Metronome.muteButton);
        assertFalse(sequencer.isOpen());
        assertNull(Metronome.player);
        assertTrue(Metronome.muted);
        assertFalse(Metronome.running);
        assertEquals("Muted", Metronome.muteButton.getText());
        // The blink timer ticks every 500 ms. Waiting until the logo is hidden shows that it
        // really fires.
        assertEquals(500, Metronome.timer.getDelay());
        assertTrue(Metronome.timer.isRunning());
        waitFor(() -> !Metronome.logoLabel.isVisible());

        // The tempo set while muted is the one resumed: unmuting builds a player at 120, not at
        // the 60 that was playing when mute began.
        edt(() -> Metronome.tempoSlider.setValue(120));
        click(Metronome.muteButton);
        assertUnmuted();
        assertTrue(Metronome.logoLabel.isVisible());
        playingAt(120);
    }

    @Test
    void whileMutedStartClearsTheMuteAndATypedTempoIsIgnored() throws Exception {
        click(Metronome.startButton);
        click(Metronome.muteButton);
        edt(() -> {
            Metronome.tempoField.setText("90");
            Metronome.tempoField.postActionEvent();
        });
        // While muted, the typed 90 is ignored: the tempo stays 60 and no player is built.
        assertEquals(60, Metronome.tempo.getBpm());
        assertNull(Metronome.player);

        // Start while muted only clears the mute and leaves the metronome stopped with no player.
        click(Metronome.startButton);
        assertUnmuted();
        assertFalse(Metronome.running);
        assertNull(Metronome.player);
        assertTrue(Metronome.startButton.getText().contains("START"));
    }

    @Test
    void tappingTwiceSetsTheTempoFromTheIntervalPlaysAndUnmutes() throws Exception {
        java.lang.reflect.Field tap = Metronome.class.getDeclaredField("tapButton");
        tap.setAccessible(true);
        JButton tapButton = (JButton) tap.get(null);
        click(Metronome.startButton);
        click(Metronome.muteButton);

        long first = System.currentTimeMillis();
        click(tapButton);
        // Taps about 400 ms apart give 60000 / 400 = 150 bpm and the digits {1, 5, 0}. The
        // expected bpm comes from the measured interval, and the 100 ms tolerance absorbs
        // scheduling delay.
        Thread.sleep(400);
        long second = System.currentTimeMillis();
        click(tapButton);
        assertTrue(Math.abs(Metronome.tapInterval - (second - first)) < 100);
        int bpm = (int) (60000 / Metronome.tapInterval);
        assertEquals(bpm, Metronome.tempoSlider.getValue());
        assertArrayEquals(new int[] {bpm / 100, bpm / 10 % 10, bpm % 10}, digits());
        playingAt(bpm);
        assertUnmuted();
        assertTrue(Metronome.started);
    }

    @Test
    void sliderSetsTheDigitsAndRebuildsAPlayingMetronome() throws Exception {
        edt(() -> Metronome.tempoSlider.setValue(125));
        assertEquals(125, Metronome.tempo.getBpm());
        assertArrayEquals(new int[] {1, 2, 5}, digits());
        // Before start, a tempo change leaves the existing player stopped.
        assertFalse(MetronomePlayerTest.sequencer(Metronome.player).isRunning());

        click(Metronome.startButton);
        MetronomePlayer before = Metronome.player;
        edt(() -> Metronome.tempoSlider.setValue(200));
        // While playing, a tempo change replaces the player with a new one at 200 and closes the
        // old one, whose sequencer field then reads null.
        assertNotSame(before, playingAt(200));
        assertNull(MetronomePlayerTest.sequencer(before));
        assertArrayEquals(new int[] {2, 0, 0}, digits());
    }

    @Test
    void tempoFieldClearsOnClickIgnoresEmptyAndStartsATypedTempo() throws Exception {
        // A click empties the field, and Enter on the empty text leaves the tempo, the player and
        // the stopped state untouched.
        mouse(Metronome.tempoField, MouseEvent.MOUSE_CLICKED, 5, 5, 0, 0);
        assertEquals("", Metronome.tempoField.getText());
        edt(Metronome.tempoField::postActionEvent);
        assertEquals(60, Metronome.tempo.getBpm());
        assertSame(startupPlayer, Metronome.player);
        assertFalse(Metronome.running);

        edt(() -> {
            // Surrounding spaces are accepted: " 90 " sets 90, moves the slider and starts
            // playback.
            Metronome.tempoField.setText(" 90 ");
            Metronome.tempoField.postActionEvent();
        });
        assertEquals(90, Metronome.tempoSlider.getValue());
        MetronomePlayer playing = playingAt(90);
        assertTrue(Metronome.started);

        edt(() -> Metronome.tempoField.setText("abc"));
        // Text that is not a number throws out of the action handler, edt rethrows it, and the
        // same player keeps playing at 90.
        assertThrows(NumberFormatException.class, () -> edt(Metronome.tempoField::postActionEvent));
        assertSame(playing, playingAt(90));
    }

    @Test
    void presetRecallsAndSetStoresTheCurrentTempoOnce() throws Exception {
        // At start-up slot 1 holds 80. Recalling it sets the tempo and the slider and turns the
        // clicked label black.
        click(Metronome.slotLabels[1]);
        assertEquals(80, Metronome.tempo.getBpm());
        assertEquals(80, Metronome.tempoSlider.getValue());
        assertEquals(Color.BLACK, Metronome.slotLabels[1].getBackground());

        // The set button enters editing, shown in red. The next slot click stores the current
        // tempo and ends editing, so a later click on that slot recalls 100 instead of storing 50.
        click(Metronome.editButton);
        assertTrue(Metronome.editing);
        assertEquals(Color.RED, Metronome.editButton.getBackground());
        edt(() -> Metronome.tempoSlider.setValue(100));
        click(Metronome.slotLabels[0]);
        assertEquals(100, Metronome.slotValues[0]);
        assertEquals("100", Metronome.slotLabels[0].getText());
        assertFalse(Metronome.editing);

        edt(() -> Metronome.tempoSlider.setValue(50));
        click(Metronome.slotLabels[0]);
        assertEquals(100, Metronome.tempo.getBpm());
        assertEquals(100, Metronome.slotValues[0]);
    }

    @Test
    void soundListSetsTheSoundOfTheNextAndThePlayingPlayer() throws Exception {
        // Choosing sound 7 while stopped only sets PercussionTable.index and keeps the idle
        // player. The next start builds a player that plays note 75 once.
        edt(() -> Metronome.meterCombo.setSelectedIndex(7));
        assertEquals(7, PercussionTable.index);
        assertSame(startupPlayer, Metronome.player);
        click(Metronome.startButton);
        assertEquals(1, MetronomePlayerTest.ticks(
                MetronomePlayerTest.noteOns(Metronome.player), 75).size());

        // Changing the sound while playing rebuilds the player, and with index 2 the beat note 35
        // plays at tick 1.
        edt(() -> Metronome.meterCombo.setSelectedIndex(2));
        List<int[]> notes = MetronomePlayerTest.noteOns(playingAt(60));
        assertEquals(List.of(1), MetronomePlayerTest.ticks(notes, 35));
    }

    @Test
    void beatsListSetsTheMeterDigitAndTheBeatsPlayed() throws Exception {
        click(Metronome.startButton);
        // Index 3 means four beats: the meter digit shows 4 and note 67 plays at ticks 1, 13, 25
        // and 37, one 12-tick beat apart.
        edt(() -> Metronome.beatsCombo.setSelectedIndex(3));
        assertEquals(4, Metronome.meterView.digit);
        assertEquals(List.of(1, 13, 25, 37), MetronomePlayerTest.ticks(
                MetronomePlayerTest.noteOns(playingAt(60)), 67));
    }

    @Test
    void patternListSetsTheNoteDrawingAndTheNotesPlayed() throws Exception {
        click(Metronome.startButton);
        // Pattern 3 switches the note drawing to mode 3, and the beat plays at ticks 1, 5 and 9.
        edt(() -> Metronome.patternCombo.setSelectedIndex(3));
        assertEquals(3, Metronome.patternView.mode);
        assertEquals(List.of(1, 5, 9), MetronomePlayerTest.ticks(
                MetronomePlayerTest.noteOns(playingAt(60)), 67));
    }

    @Test
    void hideTempoHidesTheDisplayAndSliderUntilUnhide() throws Exception {
        click(Metronome.hideTempoButton);
        assertFalse(Metronome.tempo.isVisible());
        assertFalse(Metronome.tempoSlider.isVisible());
        assertTrue(Metronome.hideTempoButton.getText().contains("Unhide"));

        click(Metronome.hideTempoButton);
        assertTrue(Metronome.tempo.isVisible());
        assertTrue(Metronome.tempoSlider.isVisible());
        assertTrue(Metronome.hideTempoButton.getText().contains("Hide tempo"));
    }

    @Test
    void draggingTheWindowMovesIt() throws Exception {
        Point at = Metronome.frame.getLocation();
        // The press is at (10, 20) inside the frame and the drag ends at screen point (300, 250).
        // The frame moves to (300 - 10, 250 - 20) = (290, 230), keeping the grab point under the
        // pointer whatever the starting location.
        mouse(Metronome.frame, MouseEvent.MOUSE_PRESSED, 10, 20, at.x + 10, at.y + 20);
        mouse(Metronome.frame, MouseEvent.MOUSE_DRAGGED, 40, 70, 300, 250);
        assertEquals(new Point(290, 230), Metronome.frame.getLocation());
    }

    /** A JVM that runs one of the test probes with the program on its class path. */
    private static ProcessBuilder probe(String... mainAndArgs) throws Exception {
        // The child needs both the program classes and the test classes that hold the probes, so
        // the class path joins the locations that Metronome and QuitProbe were loaded from. Using
        // this JVM's java.home gives the child the same runtime.
        String classPath = new File(Metronome.class.getProtectionDomain().getCodeSource()
                .getLocation().toURI()) + File.pathSeparator + new File(QuitProbe.class
                .getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> command = new ArrayList<>(List.of(
                System.getProperty("java.home") + "/bin/java", "-cp", classPath));
        command.addAll(List.of(mainAndArgs));
        return new ProcessBuilder(command).inheritIO();
    }

    @Test
    void closeButtonAndEscapeEndTheProgramWithStatusZero() throws Exception {
        // QuitProbe exits with 3 if the program survives the quit, so status 0 within 60 seconds
        // means the program ended with its own zero status.
        for (String way : new String[] {"x", "esc"}) {
            Process child = probe("QuitProbe", way).start();
            assertTrue(child.waitFor(60, TimeUnit.SECONDS));
            assertEquals(0, child.exitValue(), way);
        }
    }

    @Test
    void whenTheSoundDeviceIsGoneEveryControlLeavesTheMetronomeStopped(@TempDir Path dir)
            throws Exception {
        ProcessBuilder builder = probe("DeviceLossProbe");
        // The probe takes the sound device away and brings it back by rewriting the file this
        // variable names, so the file lives in a temporary directory owned by this test.
        builder.environment().put("ALSA_CONFIG_PATH", dir.resolve("asound.conf").toString());
        Process child = builder.start();
        assertTrue(child.waitFor(120, TimeUnit.SECONDS));
        // Status 0 means every control in the probe left the metronome stopped without throwing;
        // any failure makes the probe exit with 1.
        assertEquals(0, child.exitValue());
    }

    @Test
    void resetStopsPlaybackAndKeepsTempoAndSettings() throws Exception {
        edt(() -> {
            Metronome.tempoSlider.setValue(90);
            Metronome.beatsCombo.setSelectedIndex(2);
        });
        click(Metronome.startButton);
        Sequencer sequencer = MetronomePlayerTest.sequencer(Metronome.player);

        // Reset closes the player and stops playback, but the tempo 90 and the three-beat meter
        // from index 2 remain, and start works again afterwards.
        click(Metronome.resetButton);
        assertFalse(Metronome.running);
        assertNull(Metronome.player);
        assertFalse(sequencer.isOpen());
        assertTrue(Metronome.startButton.getText().contains("START"));
        assertEquals(90, Metronome.tempo.getBpm());
        assertEquals(3, Metronome.meterView.digit);

        click(Metronome.startButton);
        assertTrue(Metronome.running);
    }
}
