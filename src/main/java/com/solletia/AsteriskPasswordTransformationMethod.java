/*
 * Makes a password field show an asterisk for each character. getTransformation wraps the text in
 * a CharSequence whose charAt always returns '*' while its length follows the source, so the view
 * lays out one star per typed character.
 */
package com.solletia;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 密码输入框用星号代替圆点显示
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private static class PasswordCharSequence implements CharSequence {
        /**
         * A reference to the source, so length reflects the source's current length each time it
         * is asked.
         */
        private CharSequence mSource;

        PasswordCharSequence(CharSequence source) {
            mSource = source;
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }
    }
}
