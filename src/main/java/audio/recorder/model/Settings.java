package audio.recorder.model;

/**
 * One row of the settings list: a title, a subtitle and the current value shown at its end.
 */
public class Settings {
    private final String title;
    private final String subTitle;
    private final String value;

    public Settings(String title, String subTitle, String value) {
        this.title = title;
        this.subTitle = subTitle;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getValue() {
        return value;
    }
}
