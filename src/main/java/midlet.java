import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class midlet extends MIDlet implements CommandListener {
    private Display display;
    private List main;
    /**
     * EXIT type lets the device put this command on its own exit or back key, apart from the
     * screen commands.
     */
    private Command cmdExit = new Command("Вихід", Command.EXIT, 1);
    private Command cmdAbout = new Command("Про програму", Command.SCREEN, 2);
    /**
     * A lower priority number ranks higher, so among the SCREEN commands Help (1) is offered
     * before About (2).
     */
    private Command cmdHelp = new Command("Допомога", Command.SCREEN, 1);
    public int z;
    private Alert alert;
    // пункты меню для первого уровня
    public static String[] mainStr = {
                "Загальні принципи",
                "Первинний огляд",
                "Реанімація",
                "Штучне дихання", 
                "Непрямий масаж серця",
				"Поза стабільна бічна",
                "Непритомність",
                "Особа непритомна, дихання відсутнє, серцебиття прослуховується", 
                "Особа непритомна, відсутнє дихання та серцебиття",
                "Шок та протишокові заходи",
                "Кровотеча",
                "Травма черепа",
                "Травма хребта",
                "Переломи кінцівок",
                "Вивихи суглобів",
                "Забій",
                "Чужорідне тіло в оці",
                "Рани",
                "Носова кровотеча",
                "Відкритий пневмоторакс",
                "Термічний опік", 
                "Хімічний опік",
                "Eлектроураження",
                "Утоплення",
                "Отруєння чадним газом",
                "Пологи"   
                
    };

}
