// Stand-in for the Places SDK's AutocompleteActivityMode (gone from Places 6.x, the only one
// served): how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
