/*
 * A user-defined function for the interpreter that holds its parameter names, its body terms and
 * the scope it was defined in. invoke runs the body in a new child of that defining scope. It
 * first binds the arguments, evaluated in the caller's scope, and then evaluates the body terms in
 * order until one of them yields a ReturnValue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ClosureFunction extends NamedValue {
    public final ArrayList argNames;
    public final Scope scope;
    public final ArrayList body;

    public ClosureFunction(String name, ArrayList argNames, List body, Scope scope) {
        super(name);
        // Each argument term is turned into its string form, so argNames holds Strings and not
        // Terms.
        this.argNames = new ArrayList();
        this.scope = scope;
        if (!argNames.isEmpty()) {
            int count = argNames.size();
            for (int index = 0; index < count; ++index) {
                Term t = (Term) argNames.get(index);
                this.argNames.add(t.stringValue());
            }
        }

        // Copying the list means later changes to the caller's list do not change this body.
        this.body = new ArrayList(body);
    }

    /**
     * The lists are new but hold the same elements, and the scope is shared with the original.
     */
    public ClosureFunction(ClosureFunction function) {
        super(function.name);
        this.argNames = new ArrayList(function.argNames.size());
        this.argNames.addAll(function.argNames);
        this.body = new ArrayList(function.body.size());
        this.body.addAll(function.body);
        this.scope = function.scope;
    }

    @Override
    public final Term invoke(Scope caller, List args) {
        // Each call gets its own child scope.
        Scope scope = this.scope.createChild();
        Interpreter interpreter = (Interpreter) scope.interpreter;

        int i;
        // Argument expressions are evaluated in the caller's scope, and missing ones are bound to
        // UNDEFINED. For example, names [a, b] and args [x] bind a to the value of x and b to
        // UNDEFINED. Extra arguments past the last name are never evaluated.
        for (i = 0; i < this.argNames.size(); ++i) {
            if (i < args.size()) {
                String argName = (String) this.argNames.get(i);
                Term arg = (Term) args.get(i);
                scope.define(argName, ((Interpreter) caller.interpreter).evaluate(caller, arg));
            } else {
                Undefined undefined = Term.UNDEFINED;
                String argName = (String) this.argNames.get(i);
                scope.define(argName, undefined);
            }
        }

        for (i = 0; i < this.body.size(); ++i) {
            Term term = (Term) this.body.get(i);
            Term result = interpreter.evaluate(scope, term);
            // A Signal result is evaluated once more in the function scope before the ReturnValue
            // check.
            if (result instanceof Signal) {
                result = interpreter.evaluate(scope, result);
            }

            if (result instanceof ReturnValue) {
                return ((ReturnValue) result).value;
            }
        }

        // If the body runs to its end without a ReturnValue, the call yields UNDEFINED.
        return Term.UNDEFINED;
    }

    @Override
    public final Term copy() {
        return new ClosureFunction(this);
    }
}
