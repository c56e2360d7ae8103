/*
 * Sends the e-mail of a cancelled document through the remote CancelamentoWS, after checking the
 * user's rights. An administrator passes the check without any menu right; anyone else needs write
 * rights on the M_ENVIO_NOTAS_FISCAIS routine. The service stub is fetched lazily and shared by
 * every instance.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.cancelamento.CancelamentoWS;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.List;

/**
 * E-mail of a document's cancellation, through the server's CancelamentoWS.
 */
public class CancelamentoController {

    /**
     * Shared by all instances once found; a null answer from the factory is not stored, so the
     * next call asks again.
     */
    private static CancelamentoWS service = null;

    private static CancelamentoWS getService() throws ControllerException {
        if (service == null) {
            service = ServiceFactory.getService().getCancelamentoService();
            if (service == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }

    /*
     *  M_ENVIO_NOTAS_FISCAIS
     */
    public void enviarEmail(Perfil perfil, String chave, Integer codigoEmitente, List<String> destinatarios) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        // For a non-administrator, the menu returned for the routine must not be null, or isGravar
        // throws a NullPointerException.
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para enviar email");
        }
        // The argument order differs from this method's: the service takes the issuer code first,
        // then the key, then the recipients.
        getService().enviarEmail(codigoEmitente, chave, destinatarios);
    }
}
