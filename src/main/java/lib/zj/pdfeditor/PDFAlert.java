package lib.zj.pdfeditor;

/** An alert that a document's script raises, and the button the user answered it with. */
public class PDFAlert {
    public enum IconType { Error, Warning, Question, Status }

    public enum ButtonGroupType { Ok, OkCancel, YesNo, YesNoCancel }

    public enum ButtonPressed { None, Ok, Cancel, No, Yes }

    public final String message;
    public final IconType iconType;
    public final ButtonGroupType buttonGroupType;
    public final String title;
    public ButtonPressed buttonPressed;

    public PDFAlert(String message, IconType iconType, ButtonGroupType buttonGroupType, String title,
                    ButtonPressed buttonPressed) {
        this.message = message;
        this.iconType = iconType;
        this.buttonGroupType = buttonGroupType;
        this.title = title;
        this.buttonPressed = buttonPressed;
    }
}
