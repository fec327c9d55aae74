package androidx.cardview;

public final class R {
    public R() {
        throw null;
    }

    public static final class attr {
        public attr() {
            throw null;
        }
    }

    public static final class color {
        public color() {
            throw null;
        }
    }

    public static final class dimen {
        public dimen() {
            throw null;
        }
    }

    public static final class style {
        public style() {
            throw null;
        }
    }

    public static final class styleable {
        public static final int[] a = {
                16843071, 16843072, 2130968765, 2130968766,
                2130968767, 2130968769, 2130968770, 2130968771,
                2130968932, 2130968933, 2130968935, 2130968936,
                2130968938
        };

        public styleable() {
            throw null;
        }
    }
}
