/*
 * Builds the on-screen interface of a phase from an XML definition under scripts/GUI/. The
 * constructor reads labels, buttons, key bindings, display flags, cursor names and
 * language-specific texts into lists and fields. createHUD then turns the lists into HUD widgets.
 * Key presses and button clicks become GUICommands, and doCommand forwards them to the phase or
 * the world. The show methods open exit, countdown, results and intro dialogs. The countdown
 * dialog runs on its own thread, blocks the world's GUI while it ticks, and reports back through
 * phase.countdownFinished.
 */
package org.obvozo.gui;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.obvozo.phases.Phase;
import org.obvozo.phases.WorldInterface;
import org.obvozo.results.Results;
import org.obvozo.xml.Util;
import org.obvozo.xml.XML;
import org.obvozo.xml.XMLNode;
import org.jagatoo.input.devices.components.Key;
import org.jagatoo.input.devices.components.KeyID;
import org.openmali.vecmath2.Colorf;
import org.openmali.vecmath2.Tuple2f;
import org.ralranex.ui.hud.HUD;
import org.ralranex.ui.hud.base.AbstractButton;
import org.ralranex.ui.hud.listeners.ButtonListener;
import org.ralranex.ui.hud.utils.HUDFont;
import org.ralranex.ui.hud.widgets.Button;
import org.ralranex.ui.hud.widgets.Dialog;
import org.ralranex.ui.hud.widgets.Label;
import org.ralranex.ui.hud.widgets.Panel;
import org.ralranex.ui.hud.widgets.ScrollPanel;
import org.ralranex.ui.hud.widgets.TextField;
import org.ralranex.ui.text2d.TextAlignment;

public class GUI
{
    /**
     * Receives the user commands (finish, configuration steps, collision), the end of the
     * countdown and the confirmation of the intro.
     */
    Phase phase;
    /**
     * Supplies the language code and the HUD, and takes the cue switches, pause, program exit and
     * GUI blocking.
     */
    WorldInterface world;

    // Elements
    List<GUIButton> buttons;
    List<GUILabel> labels;
    /**
     * Every binding is checked on every key press, in load order, so a key bound twice runs both
     * commands.
     */
    List<GUIBinding> bindings;

    // Standard settings of GUI
    boolean showModel = true;
    boolean renderBackground = true;
    /**
     * Unlike the other two flags this one defaults to false; the constructor parses all three
     * again with the same defaults.
     */
    boolean suspendFirstPerson = false;

    // Resource names for cursor images & texts
    String standardCursor;
    /**
     * Read from gui.focusCursor. Like standardCursor it defaults to hand.png, so the focus marker
     * only looks different when the definition names another image.
     */
    String highlightCursor;
    String exitText;
    String timeText;
    /**
     * Prefix and suffix default to empty and are drawn around the minutes:seconds countdown text.
     */
    String timePrefix;
    String timeSuffix;
    String saveText;
    String pauseText;
    String continueText;

    /**
     * Constructor which loads the gui definition.
     * 
     * @param world
     * @param phase
     * @param definition
     */
    public GUI(WorldInterface world, Phase phase, String definition)
    {
        this.world = world;
        this.phase = phase;

        buttons = new LinkedList<GUIButton>();
        labels = new LinkedList<GUILabel>();
        bindings = new LinkedList<GUIBinding>();
        // The language code selects the text of each item node and is appended to the text paths
        // below, e.g. en gives gui.texts.exit.en.
        String language = world.getLanguage();

        // Load GUI XML file
        XML source = new XML("scripts/GUI/" + definition);

        // Load labels
        if (source.getAll("gui.items.label") != null)
        {
            // getAll can return null when no node matches, hence the check before iterating; the
            // call is repeated to obtain the iterator.
            Iterator<XMLNode> xmlit = source.getAll("gui.items.label").iterator();
            while (xmlit.hasNext())
            {
                XMLNode n = xmlit.next();
                // Every attribute is optional with a default. A non-numeric size or offset throws
                // NumberFormatException and an unknown alignment throws IllegalArgumentException,
                // which ends the whole constructor. Example: a label with only alignment
                // BOTTOM_LEFT and fontSize 14 becomes 100 by 100 at offset 0,0 in white.
                labels.add(new GUILabel(TextAlignment.valueOf(n.get("alignment", "TOP_LEFT")), Integer.parseInt(n.get("offsetx", "0")), Integer.parseInt(n
                        .get("offsety", "0")), Integer.parseInt(n.get("width", "100")), Integer.parseInt(n.get("height", "100")), n.getText(language, "no_text"), Util
                        .getColorFromString(n.get("color", "WHITE")), Integer.parseInt(n.get("fontSize", "10"))));
            }
        }
        // Load buttons
        if (source.getAll("gui.items.button") != null)
        {
            Iterator<XMLNode> xmlit = source.getAll("gui.items.button").iterator();
            while (xmlit.hasNext())
            {
                XMLNode n = xmlit.next();
                // A button without a command gets NONE, which doCommand ignores; the command name
                // must match a GUICommands constant exactly.
                buttons.add(new GUIButton(TextAlignment.valueOf(n.get("alignment", "TOP_LEFT")), Integer.parseInt(n.get("offsetx", "0")), Integer.parseInt(n.get(
                        "offsety", "0")), Integer.parseInt(n.get("width", "100")), Integer.parseInt(n.get("height", "100")), n.getText(language, "no_text"),
                        GUICommands.valueOf(n.get("command", "NONE"))));
            }
        }
        // Load key bindings
        if (source.getAll("gui.bindings.bind") != null)
        {
            Iterator<XMLNode> xmlit = source.getAll("gui.bindings.bind").iterator();
            while (xmlit.hasNext())
            {
                XMLNode n = xmlit.next();
                // The key name is kept as text and only turned into a KeyID when a key is pressed,
                // so a misspelled name fails there rather than here; the default key is K.
                bindings.add(new GUIBinding(n.get("key", "K"), GUICommands.valueOf(n.get("command", "NONE"))));
            }
        }
        // Load all other texts & options

        showModel = Boolean.parseBoolean(source.get("gui.showModel", "true"));
        // Boolean.parseBoolean treats anything other than a case-insensitive true as false.
        renderBackground = Boolean.parseBoolean(source.get("gui.renderBackground", "true"));
        suspendFirstPerson = Boolean.parseBoolean(source.get("gui.suspendFirstPerson", "false"));

        standardCursor = source.get("gui.standardCursor", "hand.png");
        highlightCursor = source.get("gui.focusCursor", "hand.png");

        // getText falls back to the given placeholder when the entry for the language is missing.
        exitText = source.getText("gui.texts.exit." + language, "exit text");
        timeText = source.getText("gui.texts.time." + language, "time text");
        timePrefix = source.getText("gui.texts.time.prefix." + language, "");
        timeSuffix = source.getText("gui.texts.time.suffix." + language, "");
        saveText = source.getText("gui.texts.save." + language, "save text");
        pauseText = source.getText("gui.texts.pause." + language, "pause");
        continueText = source.getText("gui.texts.continue." + language, "continue");
    }

    /**
     * This method creates the HUD-Elements of the GUI.
     */
    public void createHUD()
    {
        HUD hud = world.getHUD();
        // Clearing first lets createHUD be called again without piling up widgets, but it also
        // removes anything else on the content pane.
        hud.getContentPane().clear();

        // Create all labels
        Iterator<GUILabel> lit = labels.iterator();
        while (lit.hasNext())
        {
            GUILabel l = lit.next();
            // getLabel and getButton build a new widget on each call, so a rebuild never reuses
            // the widgets of an earlier one.
            Tuple2f t = getPosition(l.posX, l.posY, hud.getResX(), hud.getResY(), l.align);
            hud.getContentPane().addWidget(l.getLabel(), t.getX(), t.getY());
        }

        // Create all buttons
        Iterator<GUIButton> bit = buttons.iterator();
        while (bit.hasNext())
        {
            GUIButton b = bit.next();
            Tuple2f t = getPosition(b.posX, b.posY, hud.getResX(), hud.getResY(), b.align);
            hud.getContentPane().addWidget(b.getButton(), t.getX(), t.getY());
        }

        // Starts with the normal cursor, the same image showFocus(false) sets.
        hud.setCrosshair(standardCursor);
    }

    /**
     * Returns true if the model should be shown.
     * 
     * @return true if the model should be shown
     */
    public boolean showModel()
    {
        return showModel;
    }

    /**
     * Returns true if the background should be rendered.
     * 
     * @return true if the background should be rendered
     */
    public boolean renderBackground()
    {
        return renderBackground;
    }

    /**
     * Returns true if the motion tracking should be suspendend when the gui is active.
     * 
     * @return true if the first person perspective should _not_ be tracked
     */
    public boolean suspendFirstPerson()
    {
        return suspendFirstPerson;
    }

    /**
     * Shows a countdown dialog with the given time on the HUD.
     * 
     * @param time
     */
    public void showTimeDialog(int time)
    {
        // The dialog builds a bar running from time down to zero in its init and starts its own
        // countdown thread.
        TimeDialog dialog = new TimeDialog(400, 100, time);
        world.getHUD().addWindowCentered(dialog);
    }

    /**
     * Shows a marker if a pickbale object was found or believed to be found.
     * 
     * @param show
     *            indicates if the marker shall be displayed
     */
    public void showFocus(boolean show)
    {
        if (show)
            world.getHUD().setCrosshair(highlightCursor);
        else
            world.getHUD().setCrosshair(standardCursor);
    }

    /**
     * Shows the passed results.
     * 
     * @param res
     */
    public void showResults(Results res)
    {
        ResultsDialog dialog = new ResultsDialog(400, 515, res);
        world.getHUD().addWindowCentered(dialog);
        // The text field exists only once the dialog's init has built it, so setText comes after
        // the add; showIntro keeps the same order.
        dialog.setText(res.returnResults());
    }

    /**
     * Shows the intro text to the user.
     * 
     * @param text
     */
    public void showIntro(String text)
    {
        IntroDialog dialog = new IntroDialog(400, 315, text);
        world.getHUD().addWindowCentered(dialog);
        dialog.setText(text);
    }

    /**
     * Calculates the top-left position of this element.
     * 
     * @param posX
     *            x - distance from the border
     * @param posY
     *            y - distance from the border
     * @param resX
     *            horizontal resolution of the HUD
     * @param resY
     *            vertical resolution of the HUD
     * @param align
     *            alignment of the element
     */
    private Tuple2f getPosition(float posX, float posY, float resX, float resY, TextAlignment align)
    {
        // First: calulate dependent on align element
        float offsetX = 0;
        float offsetY = 0;

        // The checks are independent and at most one matches; an alignment not listed keeps the
        // 0,0 anchor of TOP_LEFT.
        if (align == TextAlignment.BOTTOM_CENTER)
        {
            offsetX = resX / 2.f;
            offsetY = resY;
        }
        if (align == TextAlignment.BOTTOM_LEFT)
        {
            offsetX = 0;
            offsetY = resY;
        }
        if (align == TextAlignment.BOTTOM_RIGHT)
        {
            offsetX = resX;
            offsetY = resY;
        }
        if (align == TextAlignment.CENTER_CENTER)
        {
            offsetX = resX / 2.f;
            offsetY = resY / 2.f;
        }
        if (align == TextAlignment.CENTER_LEFT)
        {
            offsetX = 0;
            offsetY = resY / 2.f;
        }
        if (align == TextAlignment.CENTER_RIGHT)
        {
            offsetX = resX;
            offsetY = resY / 2.f;
        }
        if (align == TextAlignment.TOP_CENTER)
        {
            offsetX = resX / 2.f;
            offsetY = 0;
        }
        if (align == TextAlignment.TOP_LEFT)
        {
            offsetX = 0;
            offsetY = 0;
        }
        if (align == TextAlignment.TOP_RIGHT)
        {
            offsetX = resX;
            offsetY = 0;
        }

        // The offsets are added to the anchor point without subtracting the element's own size.
        // Example: CENTER_CENTER on 800 by 600 with offsets 10 and -20 gives 410, 280. For right
        // or bottom anchors the offsets must be negative to keep the element inside the HUD.
        return new Tuple2f(offsetX + posX, offsetY + posY);
    }

    /**
     * This method is used to hear which keys were pressed.
     */
    public void keyPressed(Key key)
    {
        // In debug mode every pressed key's ID is printed before the bindings are checked.
        if (world.debug())
            System.out.println(key.getKeyID());

        // Each binding compares the key itself and runs its command on a match.
        Iterator<GUIBinding> bit = bindings.iterator();
        while (bit.hasNext())
            bit.next().hit(key);
    }

    /**
     * Called when a GUICommand was executed.
     * 
     * @param command
     */
    public void doCommand(GUICommands command)
    {
        // NONE and PAUSE have no case and do nothing here; PAUSE works only through the listener
        // that getButton installs on its button.
        switch (command)
        {
            case END_PHASE:
            {
                phase.userFinish();
                break;
            }
            case NEXT_CONFIGURATION:
            {
                phase.userNextConfiguration();
                break;
            }
            case PREVIOUS_CONFIGURATION:
            {
                phase.userPreviousConfiguration();
                break;
            }
            case COLLISION:
            {
                phase.userCollision();
                break;
            }
            case EXIT_PROGRAM:
            {
                // Exit is not immediate: the dialog asks for confirmation, and only its yes button
                // calls world.userExit.
                Dialog dialog = new ExitDialog(300, 100);
                world.getHUD().addWindowCentered(dialog);
                break;
            }
            case CUE_INTERPOSITION:
            {
                // Each CUE command is passed to its matching switch method on the world.
                world.switchInterposition();
                break;
            }
        	case CUE_PROJECTION:
        	{
        		world.switchProjection();
        		break;
        	}
        	case CUE_SHADING:
        	{
        		world.switchShading();
        		break;
        	}
        	case CUE_SHADOWS:
        	{
        		world.switchShadows();
        		break;
        	}
        	case CUE_FOG:
        	{
        		world.switchFog();
        		break;
        	}
        }
    }

    /**
     * This class describes a single button.
     * 
     */
    private class GUIButton
    {
        /**
         * This constructor creates a button with the given parameters.
         * 
         * @param align
         * @param posx
         * @param posy
         * @param width
         * @param height
         * @param label
         * @param command
         */
        public GUIButton(TextAlignment align, float posx, float posy, float width, float height, String label, GUICommands command)
        {
            this.posX = posx;
            this.posY = posy;
            this.width = width;
            this.height = height;
            this.label = label;
            this.command = command;
            this.align = align;
        }

        /**
         * Offsets from the alignment anchor and the widget size, as read from the definition.
         */
        public float posX;
        public float posY;
        public float width;
        public float height;
        public String label;
        public GUICommands command;
        public TextAlignment align;

        /**
         * Create the button.
         * 
         * @return the button to show
         */
        public Button getButton()
        {
            // For a PAUSE button the label given here is replaced by pauseText just below.
            Button hudButton = new Button(width, height, label);
            // The command is stored as the user object and comes back as the second argument of
            // onButtonClicked.
            hudButton.setUserObject(command);
            switch (command)
            {
                case PAUSE:
                {
                    hudButton.setText(pauseText);
                    hudButton.addButtonListener(new ButtonListener()
                    {
                        public void onButtonClicked(final AbstractButton button, Object userObject)
                        {
                            // pauseAnimation returns the new paused state, so the label offers the
                            // opposite action: continueText while paused, pauseText while running.
                            boolean paused = world.pauseAnimation();

                            // Change label of the button
                            if (paused)
                                ((Button)button).setText(continueText);
                            else
                                ((Button)button).setText(pauseText);
                        }
                    });
                    break;
                }
                default:
                {
                    hudButton.addButtonListener(new ButtonListener()
                    {
                        public void onButtonClicked(final AbstractButton button, Object userObject)
                        {
                            // The command is read back from the user object set above.
                            doCommand((GUICommands)userObject);
                        }
                    });
                }
            }

            return hudButton;
        }
    }

    /**
     * This class is used to bind a single label.
     * 
     */
    private class GUILabel
    {
        /**
         * This constructor creates a label with the given parameters.
         * 
         * @param align
         * @param posx
         * @param posy
         * @param width
         * @param height
         * @param label
         * @param color
         * @param size
         */
        public GUILabel(TextAlignment align, float posx, float posy, float width, float height, String label, Colorf color, int size)
        {
            this.align = align;
            this.posX = posx;
            this.posY = posy;
            this.width = width;
            this.height = height;
            this.label = label;
            this.color = color;
            this.size = size;
        }

        public float posX;
        public float posY;
        public float width;
        public float height;
        public String label;
        public TextAlignment align;
        Colorf color;
        int size;

        /**
         * Create the label.
         * 
         */
        public Label getLabel()
        {
            // The font is always plain Verdana; only its size comes from the definition's
            // fontSize.
            return new Label(width, height, label, HUDFont.getFont("Verdana", HUDFont.PLAIN, size), color, align);
        }
    }

    /**
     * This class is used to bind key strokes to GUI commands.
     * 
     */
    private class GUIBinding
    {
        /**
         * This constructor creates a key binding with the given parameters.
         * 
         * @param key
         * @param command
         */
        public GUIBinding(String key, GUICommands command)
        {
            this.keyID = key;
            this.command = command;
        }

        public String keyID;
        public GUICommands command;

        public void hit(Key key)
        {
            // KeyID.valueOf runs on every press and throws IllegalArgumentException if keyID names
            // no KeyID constant.
            if (KeyID.valueOf(keyID) == key.getKeyID())
            {
                doCommand(command);
            }
        }
    }

    /*
     * this class is used to create the exit dialog
     */
    private class ExitDialog extends Dialog implements Runnable, ButtonListener
    {
        private Button yes, no;

        public void run()
        {
        }

        public void onButtonClicked(final AbstractButton button, Object userObject)
        {
            // Both buttons share this listener and are told apart by the strings set as their user
            // objects.
            if (button.getUserObject().equals("YES"))
            {
                world.userExit();
            }
            if (button.getUserObject().equals("NO"))
            {
                // No only removes this dialog; the program keeps running.
                detach();
            }
        }

        // Creates the dialog with the given size
        public ExitDialog(float width, float height)
        {
            super(new Panel(width, height, Colorf.parseColor("#EEEEEE")), " ");
        }

        protected void init()
        {
            super.init();
            Label text = new Label(getResX(), 50, exitText, TextAlignment.CENTER_CENTER);
            getContentPane().addWidget(text, 0, 5);
            yes = new Button(96, 28, "yes");
            yes.setUserObject("YES");
            yes.addButtonListener(this);
            // Yes sits a quarter of the free width from the left and no at three quarters, both 15
            // above the bottom. Example: with a content width of 300, yes starts at 51 and no at
            // 153.
            getContentPane().addWidget(yes, (getResX() - yes.getWidth()) / 4.0f, getResY() - 15 - yes.getHeight());
            no = new Button(96, 28, "no");
            no.setUserObject("NO");
            no.addButtonListener(this);
            getContentPane().addWidget(no, (getResX() - no.getWidth()) / 4.0f * 3, getResY() - 15 - no.getHeight());
            new Thread(this).start();
        }
    }

    /*
     * This class is used to create a time dialog
     */
    private class TimeDialog extends Dialog implements Runnable
    {
        private TimeBar tb;
        /**
         * The constructor always overwrites this initial value.
         */
        private int time = 90;

        public void run()
        {
            // The world's GUI stays blocked for the whole countdown and is released after the
            // phase has been told.
            world.blockGUI(true);

            // Ends when the bar reaches zero or the dialog is no longer on a HUD. Example: time 3
            // shows 3, 2, 1, 0 over about three seconds of sleeping, then finishes.
            while (tb.isTimeLeft() && getHUD() != null)
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                    // An interrupt is only printed; the shortened second is still counted by
                    // updateTime.
                    e.printStackTrace();
                }
                tb.updateTime();
            }

            // Order matters: the dialog leaves the HUD before the phase is told the countdown
            // ended, and input is unblocked last.
            detach();
            phase.countdownFinished();
            world.blockGUI(false);
        }

        public TimeDialog(float width, float height, int time)
        {
            super(new Panel(width, height, Colorf.parseColor("#EEEEEE")), " ");
            // Without a close button the user cannot dismiss the countdown.
            super.setCloseButtonVisible(false);

            this.time = time;
        }

        protected void init()
        {
            super.init();
            Label text = new Label(getResX(), 50, timeText, TextAlignment.CENTER_CENTER);
            getContentPane().addWidget(text, 0, 5);

            // The bar is 90 percent of the dialog width and is centred horizontally below the
            // title label.
            tb = new TimeBar(getResX() * 0.9f, 46, time, timePrefix, timeSuffix);
            tb.setZIndex(1);
            // Starts full, since the value equals the maximum passed to the constructor.
            tb.setValue(time);
            getContentPane().addWidget(tb, (getResX() - tb.getWidth()) / 2, 50);

            // The countdown runs on its own thread so the HUD keeps working; run reads tb, so tb
            // has to be built before this start.
            new Thread(this).start();
        }
    }

    /*
     * this class is used to create the results dialog
     */
    private class ResultsDialog extends Dialog implements Runnable, ButtonListener
    {
        TextField text;
        TextField filetext;
        Button save;
        Button ok;
        ScrollPanel scroll;
        Results res;

        public void run()
        {
        }

        public void onButtonClicked(final AbstractButton button, Object userObject)
        {
            if (button.getUserObject().equals("OK"))
            {
                // OK leaves the program through world.userExit rather than just closing the
                // dialog.
                world.userExit();
            }
            if (button.getUserObject().equals("SAVE"))
            {
                // The typed name gets the results/ folder and the .csv extension; the default text
                // gives results/results.csv.
                String filename = "results/" + filetext.getText() + ".csv";
                System.out.println("save results: " + filename);
                res.saveResults(filename);
            }
        }

        // Creates the dialog with the given size for the passed results
        public ResultsDialog(float width, float height, Results res)
        {
            super(new Panel(width, height, Colorf.parseColor("#EEEEEE")), " ");
            this.res = res;
        }

        protected void init()
        {
            super.init();

            scroll = new ScrollPanel(400, 470);
            // The text field is much taller than the 470-high scroll panel, so long results can be
            // scrolled.
            text = new TextField(380, 5000);
            text.setAlignment(TextAlignment.TOP_LEFT);
            text.setEditable(false);
            scroll.addWidget(text, 1, 1);
            getContentPane().addWidget(scroll, 1, 1);

            save = new Button(100, 25, saveText);
            save.setUserObject("SAVE");
            save.addButtonListener(this);
            getContentPane().addWidget(save, 10, 480);

            ok = new Button(96, 28, "OK");
            ok.setUserObject("OK");
            ok.addButtonListener(this);
            getContentPane().addWidget(ok, 290, 480);

            filetext = new TextField(150, 25);
            // Default file name, editable by the user before pressing save.
            filetext.setText("results");
            filetext.setEditable(true);
            getContentPane().addWidget(filetext, 120, 480);

            new Thread(this).start();
        }

        public void setText(String textToSet)
        {
            text.setText(textToSet);
        }
    }

    /*
     * this class is used to create the intro dialog
     */
    private class IntroDialog extends Dialog implements Runnable, ButtonListener
    {
        TextField text;
        Button ok;

        public void run()
        {
        }

        public void onButtonClicked(final AbstractButton button, Object userObject)
        {
            if (button.getUserObject().equals("OK"))
            {
                // Confirming the intro finishes the phase before the dialog is removed.
                phase.userFinish();
                detach();
            }
        }

        // Creates the dialog with the given size; the text is set later via setText
        public IntroDialog(float width, float height, String text)
        {
            super(new Panel(width, height, Colorf.parseColor("#EEEEEE")), " ");
        }

        protected void init()
        {
            super.init();

            // Filled by setText after the dialog has been added to the HUD.
            text = new TextField(400, 270);
            text.setAlignment(TextAlignment.TOP_LEFT);
            text.setEditable(false);
            getContentPane().addWidget(text, 1, 1);

            ok = new Button(96, 28, "OK");
            ok.setUserObject("OK");
            ok.addButtonListener(this);
            getContentPane().addWidget(ok, 290, 280);

            new Thread(this).start();
        }

        public void setText(String textToSet)
        {
            text.setText(textToSet);
        }

    }
}
