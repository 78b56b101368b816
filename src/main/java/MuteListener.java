import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiUnavailableException;
import javax.swing.Timer;

/**
 * Toggles mute, but only after playback has started. Muting while running tears down the player
 * and starts a Swing timer driving LogoBlinkListener. Pressing again resets the button, stops the
 * timer and shows the logo, and if muted it builds a fresh player at the panel's current tempo.
 */
final class MuteListener implements ActionListener {
    final Metronome metronome;

    MuteListener(Metronome metronome) {
        this.metronome = metronome;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // only works if started
        if (Metronome.started) {
            // If pressed when running, stop engine and start a timer
            if (Metronome.running) {
                Metronome.muteButton.setBackground(Color.BLACK);
                Metronome.muteButton.setForeground(Color.WHITE);
                Metronome.muteButton.setText("Muted");
                Metronome.player.stop();
                Metronome.player.close();
                Metronome.player = null;
                Metronome.muted = true;
                Metronome.running = false;
                // The delay is half a beat in milliseconds, using integer division: 60 bpm gives
                // 500, 120 gives 250, and 300 gives 100.
                Metronome.timer = new Timer((30000 / Metronome.tempo.getBpm()),
                        new LogoBlinkListener());
                Metronome.timer.start();
            } // Otherwise reset the button, stop the timer and restart
            // the engine if it was muted
            else {
                Metronome.muteButton.setBackground(new Color(229, 229, 205));
                Metronome.muteButton.setForeground(Color.BLACK);
                Metronome.muteButton.setText("Mute");
                // A timer exists only after a mute, so this press may find none.
                if (Metronome.timer != null) {
                    Metronome.timer.stop();
                    Metronome.timer = null;
                }
                Metronome.logoLabel.setVisible(true);
                // When not muted, for example stopped and never muted, this press only restores
                // the button's look.
                if (Metronome.muted) {
                    try {
                        Metronome.player = new MetronomePlayer();
                    } catch (MidiUnavailableException e1) {
                        Logger.getLogger(Metronome.class.getName()).log(
                                Level.SEVERE, null, e1);
                        // On failure, muted stays true and running stays false, so the next press
                        // takes this branch again and retries the construction.
                        return;
                    } catch (InvalidMidiDataException e1) {
                        Logger.getLogger(Metronome.class.getName()).log(
                                Level.SEVERE, null, e1);
                        return;
                    }
                    // The new player gets the tempo panel's bpm before start, in the same order
                    // StartStopListener uses.
                    Metronome.player.setTempo(Metronome.tempo.getBpm());
                    Metronome.player.start();
                    Metronome.running = true;
                    Metronome.muted = false;
                }
            }
        }
    }
}
