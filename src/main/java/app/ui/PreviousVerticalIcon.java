package app.ui;

class PreviousVerticalIcon
    extends StepArrowIcon
{

    // ------------------------------------------------------------------------
    // Constructor

    PreviousVerticalIcon()
    {
        // Both StepArrowIcon constructor flags are set to true.
        super(true, true);
    }

}
