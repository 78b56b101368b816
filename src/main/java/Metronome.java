/*
 * Builds and shows a fixed-size Swing window with no title bar for a MIDI metronome, and keeps all
 * its state in static fields that the separate listener classes read and write directly. The
 * constructor first runs initialize, which sets 60 bpm, clears the flags and fills the preset
 * tempos. It then creates the frame, a TempoPanel holding five indicator panels, and the buttons,
 * combos, slider and text field, giving each control its own listener object. It finishes with
 * layoutAndShow. Playback always goes through the player field: Start builds a new
 * MetronomePlayer, and stopPlayer stops, closes and drops it.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiUnavailableException;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.Timer;

/**
 * All state is static, so any listener reaches it as Metronome.x. The instance handed to listeners
 * has no instance fields of its own.
 */
public class Metronome {

    // <editor-fold defaultstate="collapsed" desc="<GLOBAL VARIABLES: CONTROL FLAGS & LAYOUT>">
    // ControlFlags
    static boolean paused;
    /**
     * True only while a player exists and is sounding; StartStopListener and MuteListener branch
     * on it, and stopPlayer clears it.
     */
    static boolean running;
    /**
     * Gates MuteListener: Mute does nothing until a Start, or a start from Tap or the tempo field
     * through updateStartButton, sets this.
     */
    static boolean started;
    /**
     * Set by MuteListener when it drops the player and starts the timer instead; a later Mute or
     * Start press clears it.
     */
    static boolean muted;
    static boolean logoVisible;
    static boolean tapMode;
    static boolean editing;
    static boolean hidden;
    static int tapIndex;
    static int beat;
    // Elements
    private static ImageIcon logoIcon;
    /**
     * Exists only while muted, with a delay of 30000 / bpm milliseconds; unmute, Stop, or Start
     * while muted stops it and sets it to null.
     */
    static Timer timer;
    static TempoPanel tempo;
    /**
     * Tempo used at launch; initialize sets it to 60, and both the tempo panel and the slider's
     * starting value come from it.
     */
    private static int startTempo;
    private static PercussionTable beatModel;
    /**
     * Replaced by a new MetronomePlayer on each start or unmute and set to null when stopped or
     * muted, so any use needs a null check or known running state.
     */
    static MetronomePlayer player;
    private static JPanel contentPanel;
    // Window and controls
    static JFrame frame;
    static JButton startButton;
    static JButton muteButton;
    private static JButton tapButton;
    private static JLabel titleLabel;
    private static JLabel tempoLabel;
    private static JLabel beatsLabel;
    private static JLabel patternLabel;
    static JButton editButton;
    /**
     * The four preset buttons built in createTempoButtons, labelled with the first four
     * slotValues.
     */
    static JButton[] slotLabels;
    /**
     * Six preset tempos, 40 through 240, filled by initialize.
     */
    static int[] slotValues;
    static JComboBox meterCombo;
    static JSlider tempoSlider;
    static JLabel logoLabel;
    private static JButton closeButton;
    static JButton hideTempoButton;
    static JButton resetButton;
    static JTextField tempoField;
    static JComboBox beatsCombo;
    static JComboBox patternCombo;
    /**
     * Two tap timestamps, both zeroed by initialize; tapInterval also starts at 0.
     */
    static long[] tapTimes;
    static long tapInterval;
    static Date lastTap;
    /**
     * After construction posX and posY hold the centered window location; MousePositionListener
     * later overwrites them with the press point inside the frame.
     */
    static int posX;
    static int posY;
    private static JPanel beatsPanel;
    private static JPanel tempoDisplayPanel;
    private static JPanel middlePanel;
    private static JPanel firstPanel;
    private static JPanel patternPanel;
    /**
     * hundredsView, tensView and onesView start at 0, 6 and 0, meterView at 1, and patternView
     * uses the no-argument constructor.
     */
    static BeatIndicator hundredsView;
    static BeatIndicator tensView;
    static BeatIndicator onesView;
    static BeatIndicator meterView;
    static BeatIndicator patternView;
    // </editor-fold>
    private static final String[] BEAT_OPTIONS = {
        "1 beat", "2 beats", "3 beats", "4 beats",
        "5 beats", "6 beats", "7 beats", "8 beats", "9 beats"
    };
    private static final String[] PATTERN_OPTIONS = {
        "1 pattern", "8ths", "8ths swing", "triplets", "1/16ths", ".1/16ths"
    };

    /**
     * initialize() has to run first: it creates the tempo panel and the title label, which the steps
     * below configure and add.
     */
    public Metronome() throws IOException, InvalidMidiDataException,
            MidiUnavailableException {
        initialize();
        
        // Configure top-level window
        frame = new JFrame("perMUmet");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setUndecorated(true);
        // Equal maximum and minimum sizes fix the window at 725 by 200. On a Window,
        // setMinimumSize also enlarges a smaller current size, so getWidth below already returns
        // 725.
        frame.setMaximumSize(new Dimension(725, 200));
        frame.setMinimumSize(new Dimension(725, 200));

        // center window on screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        System.out.println(screenSize.width);
        System.out.println(screenSize.height);
        // Example with integer division on a 1920 by 1080 screen: posX = (1920 - 725) / 2 = 597
        // and posY = (1080 - 200) / 2 = 440.
        posX = (screenSize.width - frame.getWidth()) / 2;
        posY = (screenSize.height - frame.getHeight()) / 2;
        frame.setLocation(posX, posY);

        // With no system decorations, these mouse listeners go on the frame itself.
        // MousePositionListener records the press point into posX and posY.
        frame.addMouseListener(new MousePositionListener());
        frame.addMouseMotionListener(new FrameDragListener());

        // bind ESC key to the escape action
        JRootPane rootPane = frame.getRootPane();
        // WHEN_IN_FOCUSED_WINDOW makes Escape fire no matter which component inside the frame has
        // focus.
        rootPane.getInputMap(
                JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "escape");
        rootPane.getActionMap().put("escape", new ExitAction());

        
        
        
        // Sound engine and tempo panel
        player = new MetronomePlayer();
        // Repeats the 60 bpm that initialize already stored; TempoPanel keeps it in a static
        // field.
        tempo.setBpm(startTempo);
        // With a null layout, the panel's children are placed only by the setBounds calls below.
        tempo.setLayout(null);
        tempo.setBackground(new Color(153, 204, 204));
        // Position within the content panel, which also uses a null layout.
        tempo.setBounds(223, 22, 293, 98);

        // Labels
        beatsLabel = new JLabel("<html>beats/measure</html>");
        beatsLabel.setBounds(9, 78, 93, 13);

        tempoLabel = new JLabel("<html>tempo</html>");
        tempoLabel.setBounds(136, 78, 60, 13);

        patternLabel = new JLabel("<html>pattern</html>");
        patternLabel.setBounds(232, 78, 60, 13);

        // Beat indicator sub-panels
        hundredsView = new BeatIndicator(0);
        tensView = new BeatIndicator(6);
        onesView = new BeatIndicator(0);
        meterView = new BeatIndicator(1);
        patternView = new BeatIndicator();

        beatsPanel = new HundredsPanel();
        beatsPanel.setPreferredSize(new Dimension(35, 65));
        beatsPanel.setBackground(new Color(153, 204, 204));
        // Bounds are relative to the tempo panel, not the frame.
        beatsPanel.setBounds(95, 10, 35, 65);

        tempoDisplayPanel = new TensPanel();
        tempoDisplayPanel.setPreferredSize(new Dimension(35, 65));
        tempoDisplayPanel.setBackground(new Color(153, 204, 204));
        tempoDisplayPanel.setBounds(135, 10, 35, 65);

        middlePanel = new OnesPanel();
        middlePanel.setPreferredSize(new Dimension(35, 65));
        middlePanel.setBackground(new Color(153, 204, 204));
        middlePanel.setBounds(175, 10, 35, 65);

        firstPanel = new MeterPanel();
        firstPanel.setPreferredSize(new Dimension(35, 65));
        firstPanel.setBackground(new Color(153, 204, 204));
        firstPanel.setBounds(25, 10, 35, 65);

        patternPanel = new BeatPanel();
        patternPanel.setPreferredSize(new Dimension(80, 65));
        patternPanel.setBackground(new Color(153, 204, 204));
        patternPanel.setBounds(200, 10, 80, 65);

        // add all the panels and labels to tempopanel
        tempo.add(beatsPanel);
        tempo.add(tempoDisplayPanel);
        tempo.add(middlePanel);
        tempo.add(firstPanel);
        tempo.add(patternPanel);

        tempo.add(tempoLabel);
        tempo.add(beatsLabel);
        tempo.add(patternLabel);

        // Content panel
        contentPanel = new BackgroundPanel();
        contentPanel.setBackground(new Color(220, 220, 220));
        contentPanel.setLayout(null);

        // Layout START/STOP button
        Metronome startMetronome = this;
        startButton = new JButton();
        startButton.setText("<html><center>START</center></html>");
        startButton.setBackground(new Color(229, 229, 205));
        startButton.setFocusPainted(false);
        startButton.setBounds(30, 119, 55, 40);
        startButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        startButton.addActionListener(new StartStopListener(startMetronome));

        // Layout MUTE button
        Metronome muteMetronome = this;
        muteButton = new JButton("Mute");
        muteButton.setBackground(new Color(229, 229, 205));
        muteButton.setFocusPainted(false);
        muteButton.setBounds(613, 77, 75, 36);
        muteButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        muteButton.addActionListener(new MuteListener(muteMetronome));

        // Layout TAP button
        Metronome tapMetronome = this;
        tapButton = new JButton("Tap");
        tapButton.setBackground(new Color(229, 229, 205));
        tapButton.setFocusPainted(false);
        tapButton.setBounds(613, 22, 75, 49);
        tapButton.addActionListener(new StartListener(tapMetronome));

        // Layout SET tempo & preset Tempo buttons
        createTempoButtons();

        // Layout MEASURE list,tempo slider & logo
        Metronome meterMetronome = this;
        // beatModel is built here, but the combo reads the static PercussionTable.names array.
        // initialize has already reset PercussionTable.index to 0.
        beatModel = new PercussionTable();
        meterCombo = new JComboBox(PercussionTable.names);
        meterCombo.setBounds(93, 119, 119, 40);
        meterCombo.setForeground(Color.BLACK);
        meterCombo.setBackground(new Color(229, 229, 205));
        meterCombo.addActionListener(new SoundSelectListener(meterMetronome));

        Metronome sliderMetronome = this;
        // Range 30 to 300 bpm, starting at the tempo panel's 60. Labels follow the major spacing
        // from the minimum: 30, 80, 130, 180, 230, 280.
        tempoSlider = new JSlider(JSlider.HORIZONTAL, 30, 300, tempo
                .getBpm());
        tempoSlider.setMajorTickSpacing(50);
        tempoSlider.setMinorTickSpacing(10);
        // Tick marks are off, yet setPaintLabels still draws labels at the major spacing.
        tempoSlider.setPaintTicks(false);
        tempoSlider.setPaintLabels(true);
        tempoSlider.setBackground(new Color(153, 204, 204));
        tempoSlider.setForeground(Color.BLACK);
        tempoSlider.setBorder((BorderFactory.createEtchedBorder()));
        tempoSlider.setBounds(223, 125, 293, 35);
        tempoSlider.addChangeListener(new TempoSliderListener(sliderMetronome));

        Metronome logoMetronome = this;
        logoLabel = new JLabel();
        logoLabel.setBackground(new Color(204, 204, 255));
        logoLabel.setBounds(32, 0, 185, 120);
        logoIcon = new ImageIcon(
                logoMetronome.getClass().getResource("perMUmet_logo.png"));
        logoLabel.setIcon(logoIcon);
        logoLabel.setVisible(true);

        // Layout Tempo Field
        Metronome textMetronome = this;
        // Starts with gray placeholder text. TempoFieldListener runs when Enter is pressed in the
        // field.
        tempoField = new JTextField("Set tempo");
        tempoField.setHorizontalAlignment(JTextField.CENTER);
        tempoField.setBounds(525, 78, 80, 23);
        tempoField.setToolTipText("Manually Enter tempo");
        tempoField.setForeground(Color.GRAY);
        tempoField.setVisible(true);
        tempoField.addMouseListener(new ClearTextListener());
        tempoField.addActionListener(new TempoFieldListener(textMetronome));

        // Layout BEAT list
        Metronome beatsMetronome = this;
        beatsCombo = new JComboBox(BEAT_OPTIONS);
        beatsCombo.setBounds(525, 106, 80, 23);
        beatsCombo.setToolTipText("Select # of Beats Per Measure");
        beatsCombo.setVisible(true);
        beatsCombo.addActionListener(new MeterSelectListener(beatsMetronome));

        // Layout pattern list
        Metronome patternMetronome = this;
        patternCombo = new JComboBox(PATTERN_OPTIONS);
        patternCombo.setBounds(525, 136, 80, 23);
        patternCombo.setToolTipText("Select Pattern");
        patternCombo.setVisible(true);

        // Called before the combo's listener is attached, so the initial pattern is set directly
        // rather than through AccentSelectListener.
        MetronomePlayer.setPattern(0);

        patternCombo.addActionListener(new AccentSelectListener(patternMetronome));

        // LAYOUT close button
        closeButton = new JButton("x");
        closeButton.setBackground(Color.WHITE);
        closeButton.setFocusPainted(false);
        // 701 + 14 = 715 places the button just inside the frame's right edge.
        closeButton.setBounds(701, 5, 14, 14);
        closeButton.setBorderPainted(false);
        closeButton.setMargin(new java.awt.Insets(0, 0, 2, 0));
        closeButton.addActionListener(new ExitListener());

        // LAYOUT hide tempo button
        hideTempoButton = new JButton("<html><center>Hide tempo</center></html>");
        hideTempoButton.setBackground(new Color(229, 229, 205));
        hideTempoButton.setFocusPainted(false);
        hideTempoButton.setBounds(613, 119, 75, 40);
        hideTempoButton
                .setMargin(new java.awt.Insets(0, 0, 0, 0));
        hideTempoButton.addActionListener(new HideButtonListener());

        // LAYOUT reset button
        Metronome resetMetronome = this;
        resetButton = new JButton("Reset");
        resetButton.setBackground(new Color(229, 229, 205));
        resetButton.setFocusPainted(false);
        resetButton.setBounds(613, 165, 75, 25);
        resetButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        resetButton.addActionListener(new ResetListener(resetMetronome));

        // MAKE EVERYTHING VISIBLE TO CONTENT PANEL
        layoutAndShow();
    }   // end public Metronome()

    /**
     * Resets every shared value before any component is built. The constructor relies on tempo and
     * titleLabel existing once this returns.
     */
    private static void initialize() {
        startTempo = 60;
        posX = 0;
        posY = 0;
        tempo = new TempoPanel();
        // TempoPanel.init has an empty body; setBpm stores the value in that class's static field.
        tempo.init();
        tempo.setBorder((BorderFactory.createEtchedBorder()));
        tempo.setBpm(startTempo);
        started = false;
        paused = false;
        logoVisible = true;
        running = false;
        muted = false;
        beat = 0;
        tapMode = false;
        titleLabel = new JLabel(
                "<html>perMUcussion&reg</html>");
        titleLabel.setBounds(32, 96, 150, 20);
        tapTimes = new long[2];
        tapTimes[0] = (long) 0;
        tapTimes[1] = (long) 0;
        tapInterval = (long) 0;
        slotValues = new int[6];
        // i runs 40, 80, ..., 240 while j fills indexes 0 to 5, so slotValues becomes {40, 80,
        // 120, 160, 200, 240}.
        for (int i = 40, j = 0; j < slotValues.length; i += 40, j++) {
            slotValues[j] = i;
        }
        // Resets PercussionTable's static index to its first entry.
        PercussionTable.index = 0;
    }

    /**
     * Builds the Set button and four preset buttons labelled from slotValues[0..3], which gives
     * 40, 80, 120 and 160.
     */
    private static void createTempoButtons() {
        // Set button and preset tempo buttons
        editButton = new JButton("Set");
        editButton.setBackground(new Color(205, 229, 229));
        editButton.setForeground(Color.RED);
        editButton.setFocusPainted(false);
        editButton.setBounds(567, 50, 36, 23);
        editButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        editButton.addActionListener(new EditModeListener());

        slotLabels = new JButton[4];
        // Two rows of two buttons. The index col + 2 * row gives 0 and 1 on the first row and 2
        // and 3 on the second. xx is 0 then 42, putting buttons at x 525 and 567, and yy steps
        // from 22 to 50.
        for (int xx = 0, yy = 22, i = 0; i < 2; i++, xx = 0, yy += 28) {
            for (int col = 0; col < 2; col++, xx += 42) {
                slotLabels[(col + (i << 1))] = new JButton(Integer
                        .toString(slotValues[(col + (i << 1))]));
                slotLabels[(col + (i << 1))].setBackground(new Color(205, 229,
                        229));
                slotLabels[(col + (i << 1))].setForeground(Color.BLACK);
                slotLabels[(col + (i << 1))].setFocusPainted(false);
                slotLabels[(col + (i << 1))].setBounds(xx + 525, yy, 36, 23);
                slotLabels[(col + (i << 1))].setMargin(new java.awt.Insets(0,
                        0, 0, 0));
            }
        }

        // Each preset button gets its own listener class rather than one shared listener with an
        // index.
        slotLabels[0].addActionListener(new Slot1Listener());
        slotLabels[1].addActionListener(new Slot2Listener());
        slotLabels[2].addActionListener(new Slot3Listener());
        slotLabels[3].addActionListener(new Slot4Listener());
    }

    /**
     * Must run last in the constructor: it adds every static component field, and Container.add
     * fails on a null component.
     */
    private static void layoutAndShow() {
        contentPanel.add(logoLabel);
        contentPanel.add(closeButton);
        contentPanel.add(hideTempoButton);
        contentPanel.add(tempoSlider);
        contentPanel.add(tempo);
        contentPanel.add(meterCombo);
        contentPanel.add(titleLabel);
        for (int i = 0; i < slotLabels.length - 1; i++) {
            contentPanel.add(slotLabels[i]);
        }
        contentPanel.add(editButton);
        contentPanel.add(startButton);
        contentPanel.add(muteButton);
        contentPanel.add(tapButton);
        contentPanel.add(resetButton);
        contentPanel.add(tempoField);
        contentPanel.add(beatsCombo);
        contentPanel.add(patternCombo);
        // JFrame.add forwards to the frame's content pane, so contentPanel ends up inside it.
        frame.add(contentPanel);
        frame.setSize(720, 200);
        // The frame is shown only after everything is added, so the first paint already includes
        // all components.
        frame.setVisible(true);
    } // end layout and show

    public static void main(String[] args) throws IOException,
            InvalidMidiDataException, MidiUnavailableException {
        // Building the window is all main does; the checked MIDI and IO exceptions from the
        // constructor propagate out of main.
        new Metronome();
    }

    /**
     * Builds a new player from the current settings; its callers then set the tempo and start it.
     * Construction failures are only logged, as in StartStopListener.
     */
    void refreshSettings() {
        try {
            player = new MetronomePlayer();
        } catch (MidiUnavailableException | InvalidMidiDataException e1) {
            Logger.getLogger(Metronome.class.getName()).log(Level.SEVERE, null, e1);
        }
    }

    // Drops the player once its caller has stopped and closed it.
    static void releasePlayer() {
        player = null;
    }

    // Playback started from Tap or the tempo field counts as a Start, so Mute works after it.
    static void updateStartButton() {
        started = true;
    }

    // Stops playback; tempo, slots and settings stay as they are.
    static void stopPlayer() {
        // When there is no player, as after a mute or an earlier stop, only the running flag and
        // the button label are reset.
        if (player != null) {
            // Teardown runs stop, then close, then release, the same order MuteListener uses, and
            // ends with a null field.
            player.stop();
            player.close();
            releasePlayer();
        }
        running = false;
        startButton.setText("<html><center>START</center></html>");
    }

    // Shows or hides the logo label
    static void toggleLogo() {
        // The flag and the label's visibility flip together, so the next call reverses this one.
        if (logoVisible) {
            logoLabel.setVisible(false);
            logoVisible = false;
        } else {
            logoLabel.setVisible(true);
            logoVisible = true;
        }
    }
} // end public class
