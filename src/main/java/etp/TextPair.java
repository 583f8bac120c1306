/*
 * Holds a primary and a secondary string with an integer type; the lazily created shared instance
 * has type 1 and both strings null. Every constructor branch stores the two strings the same way,
 * so type changes only toString. getDisplayName falls back to secondary when primary is empty.
 */
package etp;

import android.text.TextUtils;

import androidx.constraintlayout.motion.widget.a_2;
import androidx.constraintlayout.motion.widget.h_2;

public class TextPair {
    public static TextPair instance;
    public final int type;
    public String primary;
    public String secondary;

    public TextPair() {
        this.type = 1;
    }

    public TextPair(String primary, String secondary, int type) {
        this.type = type;
        switch (this.type) {
            case 2:
                this.primary = primary;
                this.secondary = secondary;
                break;
            case 3:
                this.primary = primary;
                this.secondary = secondary;
                break;
            case 4:
                this.primary = primary;
                this.secondary = secondary;
                break;
            case 5:
                this.primary = primary;
                this.secondary = secondary;
                break;
            case 6:
                this.primary = primary;
                this.secondary = secondary;
                break;
            default:
                this.primary = primary;
                this.secondary = secondary;
        }
    }

    /**
     * Not synchronized: the shared instance is created on the first call and reused afterwards.
     */
    public static TextPair getInstance() {
        if (instance == null) {
            instance = new TextPair();
        }
        return instance;
    }

    /**
     * TextUtils.isEmpty is true for null or "". In that case primary is permanently replaced by
     * secondary, so the result can still be null or empty when secondary is.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(this.primary) && TextUtils.isEmpty(this.primary)) {
            this.primary = this.secondary;
        }

        return this.primary;
    }

    @Override
    public String toString() {
        // Only type 3 builds text from the fields, joining primary, ", " and secondary through
        // h_2.a. Any other type returns Object's default class-and-hash text.
        switch (this.type) {
            case 3:
                return h_2.a(a_2.a(this.secondary, a_2.a(this.primary, 2)), this.primary, ", ", this.secondary);
            default:
                return super.toString();
        }

    }
}
