import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Main screen of the app: one implicit list of situations, plus Exit, Help and About commands.
 */
public class midlet extends MIDlet implements CommandListener {
    private Display display;
    private List main;
    private Command cmdExit = new Command("Вихід", Command.EXIT, 1);
    private Command cmdAbout = new Command("Про програму", Command.SCREEN, 2);
    private Command cmdHelp = new Command("Допомога", Command.SCREEN, 1);
    public int z; // Store the selected index
    private Alert alert;

	/**
	 * Both lookup tables hold 26 entries, one per index noted beside each value, and many entries
	 * are -1.
	 */
	public static int[] mainSelect =  {
		1,  	   //0
		6,         //1
		3,      	 //2
		-1,   		 //3
		-1,    	 //4
        -1,        //5
        -1,        //6
		3,         //7
        3,         //8
        1,         //9
        9,          //10
        5,       //11
        -1,      //12
        -1,     //13
		13,        //14
        -1,       //15
       -1,       //16
        13,       //17
       -1,      //18
       -1,       //19
       13,      //20
      -1,     //21
     3,        //22
     3,       //23
     3,       //24
     -1,      //25
    };

	public static int[] mainSelect1 = {
		-1,	       //0
		2,    //1
		4,    //2
		-1,       //3
		-1,  //4
        -1,         //5
        -1,         //6
		-1,        //7
		4,        //8
        2,          //9
        -1,          //10
        -1,       //11
        -1,      //12
        -1,        //13
        -1,       //14
        -1,       //15
		-1,        //16
        -1,       //17
       -1,       //18
        -1,       //19
       -1,      //20
       -1,       //21
       4,      //22
      4,     //23
     4,        //24
     -1,       //25
    };

    public midlet() {
        display = Display.getDisplay(this);
        // An implicit list reports a pick as List.SELECT_COMMAND, handled in commandAction.
        main = new List("Невідкладна медична допомога", List.IMPLICIT, mainStr, null);
        main.addCommand(cmdExit);
        main.addCommand(cmdHelp);
        main.addCommand(cmdAbout);
        main.setCommandListener(this);
    }

    protected void startApp() {
        display.setCurrent(main);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command cmd, Displayable display1) {
        if (cmd == cmdExit) {
            // notifyDestroyed does not call destroyApp itself, so cleanup must run first.
            destroyApp(true);
            notifyDestroyed();
        } else if (cmd == cmdAbout) {
            // Show about dialog
            try {
                Image icon = Image.createImage("/icon.png");
                alert = new Alert("Про програму", "Невідкладна медична допомога\n(с) Лабораторія Приклад", icon, AlertType.INFO);
            } catch (IOException e) {
            }
            // The second argument is the screen shown once the alert is dismissed, so the user
            // returns where they were.
            display.setCurrent(alert, display.getCurrent());
        } else if (cmd == cmdHelp) {
            // Show help dialog
            alert = new Alert("Допомога", "Програма містить найосновнішу інформацію про надання невідкладної медичної допомоги.\n\n 1. Виберіть відповідну ситуацію.\n 2. Якщо у тексті зустрінуться посилання (наприклад, [1], [2]), Ви можете відкрити їх за допомогою Menu.\n\n Надаючи допомогу, не забудьте викликати лікаря!\n\n Пам'ятайте, що від Ваших своєчасних вмілих дій залежить життя та здоров'я потерпілого", null, AlertType.INFO);
            // The help text is long, so it stays until the user dismisses it.
            alert.setTimeout(Alert.FOREVER);
            display.setCurrent(alert, display.getCurrent());
        } else if (cmd == List.SELECT_COMMAND) {
            z = main.getSelectedIndex();
            // mainTxt is indexed by the same list position as mainStr, so the two arrays must stay
            // in step.
            new errorForm(display, mainStr[z], z).show(mainTxt[z], mainStr[z], z);
        }
    }
}
