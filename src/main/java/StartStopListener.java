import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiUnavailableException;

/**
 * There are three paths. When stopped and unmuted, build a new player and start. When stopped while
 * muted, clear the mute and its timer without restarting. When running, stop and drop the engine.
 */
final class StartStopListener implements ActionListener {
    private Metronome metronome;

    StartStopListener(Metronome metronome) {
        this.metronome = metronome;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (!Metronome.running) {
            if (!Metronome.muted) {
                try {
                    // A new player is built on every start; a construction failure is logged and
                    // leaves the metronome stopped.
                    Metronome.player = new MetronomePlayer();
                } catch (MidiUnavailableException e1) {
                    Logger.getLogger(Metronome.class.getName()).log(
                            Level.SEVERE, null, e1);
                    return;
                } catch (InvalidMidiDataException e1) {
                    Logger.getLogger(Metronome.class.getName()).log(
                            Level.SEVERE, null, e1);
                    return;
                }
                Metronome.player.setTempo(Metronome.tempo.getBpm());
                Metronome.player.start();
                Metronome.startButton
                        .setText("<html><center>STOP</center></html>");
                Metronome.running = true;
                Metronome.started = true;
            } else {
                Metronome.muteButton.setBackground(new Color(229, 229, 205));
                Metronome.muteButton.setForeground(Color.BLACK);
                Metronome.muteButton.setText("Mute");
                Metronome.muted = false;
                Metronome.startButton
                        .setText("<html><center>START</center></html>");
                // timer exists only after Mute, so it may be null here.
                if (Metronome.timer != null) {
                    Metronome.timer.stop();
                    Metronome.timer = null;
                }
            }
        } else {
            // Stop and Destroy the Midi objects
            Metronome.player.close();
            Metronome.player = null;
            Metronome.running = false;
            Metronome.muteButton.setBackground(new Color(229, 229, 205));
            Metronome.muteButton.setForeground(Color.BLACK);
            Metronome.muteButton.setText("Mute");
            Metronome.muted = false;
            Metronome.startButton
                    .setText("<html><center>START</center></html>");
            if (Metronome.timer != null) {
                Metronome.timer.stop();
                Metronome.timer = null;
            }
        }
    }
}
