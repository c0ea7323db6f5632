package com.renmeno.mathsolver;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int backgrounda=0x7f020000;
        public static final int backgroundb=0x7f020001;
        public static final int backgroundc=0x7f020002;
        public static final int backgroundd=0x7f020003;
        public static final int backgrounde=0x7f020004;
        public static final int backgroundf=0x7f020005;
        public static final int backgroundg=0x7f020006;
        public static final int backgroundh=0x7f020007;
        public static final int backgroundi=0x7f020008;
        public static final int backgroundj=0x7f020009;
        public static final int contactback=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int ic_ms=0x7f02000c;
        public static final int mainbkg=0x7f02000d;
        public static final int mathsolverbkg=0x7f02000e;
    }
    public static final class id {
        public static final int contact=0x7f080014;
        public static final int editA=0x7f080008;
        public static final int editB=0x7f080011;
        public static final int eqn1Text=0x7f08000f;
        public static final int eqn2Text=0x7f080010;
        public static final int header=0x7f080000;
        public static final int list=0x7f08000c;
        public static final int listView1=0x7f08000b;
        public static final int methodText=0x7f08000d;
        public static final int note=0x7f080007;
        public static final int progressBar=0x7f080013;
        public static final int sendBtn=0x7f080004;
        public static final int solutionHeader=0x7f080009;
        public static final int solveBtn=0x7f08000a;
        public static final int splashLayout=0x7f080012;
        public static final int textView1=0x7f080006;
        public static final int theBody=0x7f080003;
        public static final int theMethods=0x7f08000e;
        public static final int theSubject=0x7f080002;
        public static final int visitText=0x7f080005;
        public static final int yourEmail=0x7f080001;
    }
    public static final class layout {
        public static final int activity_contact=0x7f030000;
        public static final int activity_linear=0x7f030001;
        public static final int activity_linearinequality=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_quadratic=0x7f030004;
        public static final int activity_simultaneous=0x7f030005;
        public static final int splash=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
