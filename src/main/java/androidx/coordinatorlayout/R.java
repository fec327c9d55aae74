package androidx.coordinatorlayout;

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
        public static final int[] a = {2130969220, 2130969619};
        public static final int[] b = {16842931, 2130969231, 2130969232, 2130969233, 2130969282, 2130969292, 2130969293};

        public styleable() {
            throw null;
        }
    }
}
