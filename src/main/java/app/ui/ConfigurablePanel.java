package app.ui;

class ConfigurablePanel
    extends CheckBoxBase
{

    // ------------------------------------------------------------------------
    // Constructor

    ConfigurablePanel()
    {
        // Both CheckBoxBase constructor flags are set to true.
        super(true, true);
    }

}
