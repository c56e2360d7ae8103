/*
 * Asks ProfilerFactory once whether cancelling and inutilizing are allowed, then keeps each answer
 * in a static field and returns it on every later call.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.profile.ProfilerFactory;

public class ProfilerController {
    
    /**
     * Null means the factory has not been asked yet; after the first synchronized call the value
     * stays fixed.
     */
    private static Boolean CANCELAR = null;
    private static Boolean INUTILIZAR = null;    
    
    public synchronized Boolean podeCancelar() throws ControllerException{
        if(CANCELAR == null){
            CANCELAR = ProfilerFactory.getFactory().podeCancelar();
        }
        return CANCELAR;
    }
    
    public synchronized Boolean podeInutilizar() throws ControllerException{
        if(INUTILIZAR == null){
            INUTILIZAR = ProfilerFactory.getFactory().podeInutilizar();
        }
        return INUTILIZAR;
    }
}
