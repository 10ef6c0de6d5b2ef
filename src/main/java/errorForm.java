/*
 * Shows a labelled message, with a centred image when asked, and lets the user jump to up to two
 * linked entries looked up in midlet tables. The constructor records the screen that was current
 * and reads the linked indices for row sel from midlet.mainSelect and midlet.mainSelect1, adding
 * "[1]" or "[2]" only when its index isn't -1. show must run before any command, since it creates
 * the message item that commandAction edits. Choosing a linked entry swaps the message and trades
 * OK for Back, Back restores the saved title, label, text and image, and OK returns to the
 * recorded screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class errorForm extends Form implements CommandListener {

    private Command ok;

    private Command Sel;

    private Command Sel1;

    private Command back;

    private Display dpy;

    private Displayable prev;

    private StringItem msg;

    private Image image;

    public String savedText;

    public String savedLabel;

    /**
     * Kept so Back can restore the title after a selection calls setTitle.
     */
    public String hdr1;

    public int Select;

    public int Select1;

    /**
     * Holds show's sel; when it is 1 the image item was built, and the handlers clear or restore
     * its image.
     */
    public int nsel;

    private ImageItem imageItem;

    public errorForm(Display dpy, String hdr, int sel) {
        super(hdr);

        hdr1=hdr;

        this.dpy = dpy;

        // Captured before show makes this form current, so OK returns to whatever screen was
        // showing at construction.
        prev = dpy.getCurrent();

        this.ok = new Command("OK", Command.BACK, 1);

        back = new Command("Back", Command.BACK, 1);

        Sel= new Command("[1]",Command.ITEM, 1);

        Sel1= new Command("[2]",Command.ITEM, 1);

        // -1 means there is no linked entry for that selection command
        Select = midlet.mainSelect[sel];

        Select1 = midlet.mainSelect1[sel];

        if (Select != -1) addCommand(Sel);

        if (Select1 != -1) addCommand(Sel1);

        addCommand (ok);

        setCommandListener(this);
    }






    public void show(String text,String label, int sel) {




        // The label is trimmed before it is shown or saved.
        label = label.trim();
        // The original text and label are kept in savedText/savedLabel so Back restores them after a
        // selection replaces the message.
        savedText = "\n"+text;
        savedLabel = label;
        nsel=sel;
        msg = new StringItem(label, "");
        append(msg);

        msg.setText(savedText);

if (nsel==1){

                // The image is added only when sel is 1; a load failure is ignored and the form
                // shows text alone.
                try{
            image=Image.createImage("/test.png");

            imageItem = new ImageItem("", image, ImageItem.LAYOUT_CENTER, "");
            append(imageItem);
                } catch (IOException e) {}
        }


        dpy.setCurrent(this);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable s) {
        if ( c == ok){
            dpy.setCurrent(prev);
        } else if (c == Sel){

          if (Select!=1 & nsel==1){
            imageItem.setImage(null);
            }

            // Select indexes the parallel arrays mainStr and mainTxt; the title labels both the
            // form and the message item.
            String title=midlet.mainStr[Select];
            String text= "\n"+midlet.mainTxt[Select];


            setTitle(title);
            msg.setLabel(title);
            msg.setText(text);
            
            // These guards mirror the constructor's, so only commands that were added are removed;
            // with OK gone, Back is the only way out of this view.
            if (Select != -1) removeCommand(Sel);

            if (Select1 != -1) removeCommand(Sel1);

            removeCommand (ok);
            addCommand (back);

        } else  if (c == Sel1){
           if (Select1!=1 & nsel==1){
            imageItem.setImage(null);
            }

            String title=midlet.mainStr[Select1];
            String text= "\n"+midlet.mainTxt[Select1];


            setTitle(title);
            msg.setLabel(title);
            msg.setText(text);

            if (Select != -1) removeCommand(Sel);

            if (Select1 != -1) removeCommand(Sel1);

            removeCommand (ok);
            addCommand (back);
                      } else  if (c == back){

            if (nsel==1){
            // The image field still holds the loaded picture, so the item can be refilled after a
            // selection cleared it.
            imageItem.setImage(image);
            }

            setTitle(hdr1);

            msg.setLabel(savedLabel);
            msg.setText(savedText);

            removeCommand (back);

            // Commands are re-added in the constructor's order: the selections first, then OK.
            if (Select != -1) addCommand(Sel);

            if (Select1 != -1) addCommand(Sel1);

            addCommand (ok);

        }



    }
}
