package androidx.core;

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

    public static final class drawable {
        public drawable() {
            throw null;
        }
    }

    public static final class id {
        public id() {
            throw null;
        }
    }

    public static final class integer {
        public integer() {
            throw null;
        }
    }

    public static final class layout {
        public layout() {
            throw null;
        }
    }

    public static final class string {
        public string() {
            throw null;
        }
    }

    public static final class style {
        public style() {
            throw null;
        }
    }

    public static final class styleable {
        public static final int[] a =
            {
                16843173, 16843551, 16844359,
                2130968660, 2130969221
            };

        public static final int[] b =
            {
                2130969118, 2130969119, 2130969120,
                2130969121, 2130969122, 2130969123,
                2130969124
            };

        public static final int[] c =
            {
                16844082, 16844083, 16844095,
                16844143, 16844144, 2130969116,
                2130969125, 2130969126, 2130969127,
                2130969815
            };

        public static final int[] d =
            {
                16843165, 16843166, 16843169,
                16843170, 16843171, 16843172,
                16843265, 16843275, 16844048,
                16844049, 16844050, 16844051
            };

        public static final int[] e =
            {
                16843173, 16844052
            };

        public styleable() {
            throw null;
        }
    }
}
