// Stand-in for FastBle's com.clj.fastble.scan.BleScanRuleConfig (called members only).
package com.clj.fastble.scan;

public class BleScanRuleConfig {

    private String[] mDeviceNames;
    private boolean mFuzzy;
    private long mScanTimeOut = 10000;

    public String[] getDeviceNames() {
        return mDeviceNames;
    }

    public boolean isFuzzy() {
        return mFuzzy;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    /** True when the rule lets a device with this advertised name through. */
    public boolean matches(String name) {
        // FastBle's BleScanRuleConfig has no such method. In this stub, a null or empty name list
        // lets every device through, a null name matches nothing, and fuzzy means a substring
        // match.
        if (mDeviceNames == null || mDeviceNames.length == 0) {
            return true;
        }
        if (name == null) {
            return false;
        }
        for (String n : mDeviceNames) {
            if (mFuzzy ? name.contains(n) : name.equals(n)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private String[] mDeviceNames;
        private boolean mFuzzy;
        private long mScanTimeOut = 10000;

        public Builder setDeviceName(boolean fuzzy, String... names) {
            mFuzzy = fuzzy;
            mDeviceNames = names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            mScanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.mDeviceNames = mDeviceNames;
            config.mFuzzy = mFuzzy;
            config.mScanTimeOut = mScanTimeOut;
            return config;
        }
    }
}
