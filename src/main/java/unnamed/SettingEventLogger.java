package unnamed;

import ada.Addons.MyFabric;

/** Records a changed setting as an analytics event: the setting's key, with the value stored. */
public final class SettingEventLogger {

    private SettingEventLogger() {
    }

    public static void log(int value, String key) {
        MyFabric.send(key, "value", String.valueOf(value));
    }
}
