// Plain stand-in for the operator one-click sign-in SDK's page settings: the stand-in SDK shows
// no page, so the settings are taken and not used.
package quicklogin;

import android.view.View;

import authoption.UnCheckWay;

public class AuthPageConfig {
    /**
     * Every setter here drops its arguments and returns the same builder, so none of the colors,
     * sizes, offsets, texts or protocol links reach any page; the operator SDK's builder keeps
     * them to lay out its one-click sign-in page.
     */
    public static class Builder {
        public Builder setAuthContentView(View a0) {
            return this;
        }

        public Builder setStatusBar(int a0, boolean a1) {
            return this;
        }

        public Builder setNumberColor(int a0) {
            return this;
        }

        public Builder setNumberSize(int a0, boolean a1) {
            return this;
        }

        public Builder setNumberOffsetX(int a0) {
            return this;
        }

        public Builder setNumFieldOffsetY(int a0) {
            return this;
        }

        public Builder setLoginBtnBg(int a0) {
            return this;
        }

        public Builder setLoginBtnText(String a0) {
            return this;
        }

        public Builder setLoginBtnTextSize(int a0) {
            return this;
        }

        public Builder setLoginBtnTextBold(boolean a0) {
            return this;
        }

        public Builder setLoginBtnWidth(int a0) {
            return this;
        }

        public Builder setLoginBtnHight(int a0) {
            return this;
        }

        public Builder setLoginBtnTextColor(int a0) {
            return this;
        }

        public Builder setLogBtnOffsetY(int a0) {
            return this;
        }

        public Builder setLogBtnMarginLeft(int a0) {
            return this;
        }

        public Builder setLogBtnMarginRight(int a0) {
            return this;
        }

        public Builder setUnCheckWay(UnCheckWay a0) {
            return this;
        }

        public Builder setProtocolSelected(boolean a0) {
            return this;
        }

        public Builder setCheckTipText(String a0) {
            return this;
        }

        public Builder setProtocol(String a0, String a1) {
            return this;
        }

        public Builder setSecondProtocol(String a0, String a1) {
            return this;
        }

        public Builder setPrivacyContentText(String a0) {
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean a0) {
            return this;
        }

        public Builder setPrivacyAnimationBoolean(boolean a0) {
            return this;
        }

        public Builder setPrivacyColor(int a0, int a1) {
            return this;
        }

        public Builder setPrivacyOffsetY(int a0) {
            return this;
        }

        public Builder setPrivacyMarginLeft(int a0) {
            return this;
        }

        public Builder setPrivacyMarginRight(int a0) {
            return this;
        }

        public Builder setPrivacyTextSize(int a0) {
            return this;
        }

        public Builder setClauseBaseColor(int a0) {
            return this;
        }

        public Builder setClauseColor(int a0) {
            return this;
        }

        public Builder setIsGravityCenter(boolean a0) {
            return this;
        }

        public Builder setCheckBoxLocation(int a0) {
            return this;
        }

        public Builder setCheckBoxImageWidth(int a0) {
            return this;
        }

        public Builder setCheckBoxImageheight(int a0) {
            return this;
        }

        public Builder setPrivacyNavBgColor(int a0) {
            return this;
        }

        public Builder setPrivacyNavTextColor(int a0) {
            return this;
        }

        public Builder setPrivacyNavTextSize(int a0) {
            return this;
        }

        public Builder setPrivacyNavReturnBackClauseLayoutResID(int a0) {
            return this;
        }

        public Builder setAutoClosAuthPage(boolean a0) {
            return this;
        }

        public Builder setAppLanguageType(int a0) {
            return this;
        }

        /**
         * build returns an empty AuthPageConfig that carries none of the values passed to the
         * setters.
         */
        public AuthPageConfig build() {
            return new AuthPageConfig();
        }
    }
}
