// Stand-in for an unknown outside library that PrivacyActivity calls at launch; it does nothing here.
package top.niunaijun.pushnews;

import android.content.Context;

public class Newsoogm {
    public static void supoortsystem(Context context) {
    }
}
