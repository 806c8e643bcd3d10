/*
 * Input verifier that validates an UpperTextField, telling it whether it is the current focus
 * target, and clears that target afterwards.
 */
package app.ui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class FieldVerifier
    extends InputVerifier
{
    
    @Override
    public boolean verify(JComponent c)
    {
        try {
            UpperTextField f = (UpperTextField)c;
            return f.validateField(UiSupport.isFocusTarget(f));
        } finally {
            UiSupport.clearFocusTarget();
        }
    }
    
}
