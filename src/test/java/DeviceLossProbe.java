import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Run in a child JVM by MetronomeTest, with ALSA_CONFIG_PATH naming a file of its own: the probe
 * empties that file to take the sound device away and refills it to bring the device back. Each
 * control that builds a player is used, while playing, with the device gone; the probe exits with
 * status 1 if that throws or leaves the metronome other than stopped, and with 0 after all.
 */
public class DeviceLossProbe {
    private static Path conf;

    private static void device(boolean present) throws Exception {
        Path next = conf.resolveSibling(conf.getFileName() + ".next");
        Files.writeString(next, present ? "pcm.!default {\n    type null\n}\n" : "");
        Files.move(next, conf, StandardCopyOption.REPLACE_EXISTING);
    }

    public static void main(String[] args) throws Exception {
        conf = Paths.get(System.getenv("ALSA_CONFIG_PATH"));
        device(true);
        Metronome.main(args);
        java.lang.reflect.Field tap = Metronome.class.getDeclaredField("tapButton");
        tap.setAccessible(true);
        JButton tapButton = (JButton) tap.get(null);
        Map<String, Runnable> controls = new LinkedHashMap<>();
        controls.put("stop, then start", () -> {
            Metronome.startButton.doClick();
            Metronome.startButton.doClick();
        });
        controls.put("slider", () -> Metronome.tempoSlider.setValue(90));
        controls.put("sound", () -> Metronome.meterCombo.setSelectedIndex(1));
        controls.put("beats", () -> Metronome.beatsCombo.setSelectedIndex(1));
        controls.put("pattern", () -> Metronome.patternCombo.setSelectedIndex(1));
        controls.put("tap", tapButton::doClick);
        controls.put("tempo field", () -> {
            Metronome.tempoField.setText("100");
            Metronome.tempoField.postActionEvent();
        });
        controls.put("stop, then tempo field", () -> {
            Metronome.startButton.doClick();
            Metronome.tempoField.postActionEvent();
        });
        try {
            for (Map.Entry<String, Runnable> control : controls.entrySet()) {
                SwingUtilities.invokeAndWait(() -> {
                    if (!Metronome.running) {
                        Metronome.startButton.doClick();
                    }
                });
                device(false);
                SwingUtilities.invokeAndWait(control.getValue());
                device(true);
                if (Metronome.running || !Metronome.startButton.getText().contains("START")) {
                    System.err.println(control.getKey() + " left the metronome running");
                    System.exit(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }
}
