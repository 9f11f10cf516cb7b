// Stand-in for the sign-in SDK (outside code): what its login page shows, the agreement links
// and whether the driver has agreed to them already.
package com.didi.unifylogin.api;

import java.util.List;

public interface ILoginConfigApi {

    void updateLaws(List<Law> laws);

    void updateLawsAgreed(boolean agreed);

    /** An agreement link: its name, in its colour, and the page it opens. */
    class Law {
        public final String name;
        public final int color;
        public final String url;

        public Law(String name, int color, String url) {
            this.name = name;
            this.color = color;
            this.url = url;
        }
    }
}
