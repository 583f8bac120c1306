/*
 * Process-wide registry that builds and wires a fixed graph of modules once, on the first
 * getInstance call. baseModule feeds primaryModule and stateModule, and six later modules take
 * stateModule as an argument. Construction order therefore matters: each module is created only
 * after every module it is given.
 */
package analytics.flurry;

import com.flurry.sdk.b_2;
import com.flurry.sdk.c3_2;
import com.flurry.sdk.e3_2;
import com.flurry.sdk.e_2;
import com.flurry.sdk.i_2;
import com.flurry.sdk.k_2;
import com.flurry.sdk.l_2;
import com.flurry.sdk.n_2;
import com.flurry.sdk.q_2;
import com.flurry.sdk.x_2;
import com.flurry.sdk.y_2;

public final class ModuleRegistry {
    public static ModuleRegistry instance;
    public k_2 baseModule = new k_2();
    public l_2 auxModule = new l_2();
    public y_2 extraModule = new y_2();
    public SimpleModule simpleModule = new SimpleModule();
    public i_2 primaryModule;
    public c3_2 stateModule;
    public e_2 secondaryModule;
    public LinkedModule linkedModule;
    public b_2 combinedModule;
    public DependentModule dependentModule;
    public n_2 childModule;
    public q_2 siblingModule;
    public StaticModule staticModule;
    public x_2 compositeModule;
    public DefaultModule defaultModule;
    public e3_2 trailingModule;

    /**
     * Field initializers run before this body, so baseModule already exists here. k() is called on
     * primaryModule and secondaryModule only after the whole graph is built.
     */
    public ModuleRegistry() {
        this.primaryModule = new i_2(this.baseModule);
        this.stateModule = new c3_2(this.baseModule);
        this.secondaryModule = new e_2(this.stateModule);
        this.linkedModule = new LinkedModule(this.stateModule);
        this.combinedModule = new b_2(this.primaryModule, this.stateModule);
        this.dependentModule = new DependentModule(this.stateModule);
        this.childModule = new n_2(this.stateModule);
        this.siblingModule = new q_2(this.stateModule);
        this.staticModule = new StaticModule();
        // Needs both siblingModule and primaryModule, so it must stay after both.
        this.compositeModule = new x_2(this.siblingModule, this.primaryModule);
        this.defaultModule = new DefaultModule();
        this.trailingModule = new e3_2();
        this.primaryModule.k();
        this.secondaryModule.k();
    }

    /**
     * Synchronized on the class so that concurrent first calls create only one instance. Because
     * instance is a public field, it can also be assigned directly.
     */
    public static synchronized ModuleRegistry getInstance() {
        if (instance == null) {
            instance = new ModuleRegistry();
        }
        ModuleRegistry value = instance;
        return value;
    }
}
