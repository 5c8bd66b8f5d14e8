// Stand-in for the TapTap SDK (see README): no TapTap service is reached; the compliance module's settings.
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {
    private final boolean showSwitchAccount;
    private final boolean useAgeRange;

    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
        this.showSwitchAccount = showSwitchAccount;
        this.useAgeRange = useAgeRange;
    }
}
