/*
 * Registers the switch billing module with the injection runtime, naming the one fragment it can
 * inject and building the module on request.
 */
package com.td.quicar.app.ui;

import dagger.internal.ModuleAdapter;

public final class SwitchBillingModule$$ModuleAdapter extends ModuleAdapter<SwitchBillingModule> {
  /**
   * Holds a single members-injection key. INCLUDES is empty because the module pulls in no other
   * modules.
   */
  private static final String[] INJECTS = { "members/com.td.quicar.app.ui.fragments.authenticated.SwitchBillingFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SwitchBillingModule$$ModuleAdapter() {
    super(com.td.quicar.app.ui.SwitchBillingModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public com.td.quicar.app.ui.SwitchBillingModule newModule() {
    return new com.td.quicar.app.ui.SwitchBillingModule();
  }
}
