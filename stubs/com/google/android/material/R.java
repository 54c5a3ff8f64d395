// Stand-in for material's com.google.android.material.R (material, AAR only): the ids of the
// material resources used here, which res/values/material.xml defines in the app's package.
package com.google.android.material;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int mtrl_picker_invalid_format = com.belnerex.R.string.mtrl_picker_invalid_format;
        public static final int mtrl_picker_invalid_format_use = com.belnerex.R.string.mtrl_picker_invalid_format_use;
        public static final int mtrl_picker_invalid_format_example = com.belnerex.R.string.mtrl_picker_invalid_format_example;
    }
}
