/*
 * Exposes document and batch operations as thin wrappers around one remote document web service,
 * which is fetched lazily and held in a static field shared by every instance. Operations that
 * change data first look up the caller's menu for a routine code, either invoice sending or batch
 * maintenance. They refuse unless the profile is an administrator or that menu grants the needed
 * right. Most service exceptions for a missing issuer or a remote failure are turned into
 * ControllerException with a fixed Portuguese message, so callers mostly see one exception type.
 * Several batch methods are annotated for remote calls through DWR.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.documento.DocumentoImpressao;
import com.evbenix.sped.ws.documento.DocumentoWS;
import com.evbenix.sped.ws.documento.EmitenteNotFoundException_Exception;
import com.evbenix.sped.ws.documento.Exception_Exception;
import com.evbenix.sped.ws.documento.Historico;
import com.evbenix.sped.ws.documento.LoteVO;
import com.evbenix.sped.ws.documento.NfseLoteFilter;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.Arrays;
import java.util.List;

import org.directwebremoting.annotations.RemoteMethod;

public final class DocumentoController {

    /**
     * Shared by all instances; stays null until getService gets a non-null proxy from the factory.
     */
    private static DocumentoWS service = null;

    /**
     * Returns the cached proxy, fetching it from the factory on first use. If the factory yields
     * null, the field stays null and an exception is thrown, so the next call tries the lookup
     * again instead of keeping the failure.
     */
    private static DocumentoWS getService() throws ControllerException {
        if (service == null) {
            service = ServiceFactory.getService().getDocumentoService();
            if (service == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }

    public List<Historico> retornarHistoricoDoDocumento(String chave, Integer codigoEmitente) throws ControllerException {
        return getService().retornarHistoricoDoDocumento(chave, codigoEmitente);
    }

    public List<DocumentoImpressao> retornarImpressoesDoDocumento(String chave, Integer codigoEmitente) throws ControllerException {
        return getService().retornarImpressoesDoDocumento(chave, codigoEmitente);
    }

    /*
     * 
     *  M_ENVIO_NOTAS_FISCAIS 
     * 
     */
    public void retornarListaDocumentos(Perfil perfil, String[] chaves, Integer codigoEmitente, String loginUsuario) throws ControllerException {
        // Checked once for the whole set before any key is sent; retornarDocumento repeats the
        // same check for each key it handles.
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar retornos");
        }
        // Keys are sent one at a time in array order, so a failure partway leaves earlier keys
        // already returned and later ones untouched. For example, ["A", " ", "B"] calls
        // retornarDocumento for A and B only, because null and blank keys are skipped.
        for (String chave : chaves) {
            if (chave == null || chave.trim().equals("")) {
                continue;
            }
            retornarDocumento(perfil, chave, codigoEmitente, loginUsuario);
        }
    }

    public void retornarDocumento(Perfil perfil, String chave, Integer codigoEmitente, String loginUsuario) throws ControllerException {
        try {
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
            // Administrators bypass the menu; anyone else needs the gravar right on the
            // invoice-sending routine, and the service is not called if the check fails.
            if (!perfil.isAdministrador() && !menu.isGravar()) {
                throw new ControllerException("Permissões insuficientes para realizar retorno");
            }
            getService().retornarDocumentoErp(chave, codigoEmitente, loginUsuario);
        } catch (EmitenteNotFoundException_Exception e) {
            throw new ControllerException("Documento ou emitente não localizados");
        }
    }

    public void enviarEmail(Perfil perfil, String chave, Integer codigoEmitente, List<String> destinatarios, List<String> apelidos,
            String tipoAnexoGeral, Boolean ccoGeral) throws ControllerException {

        try {
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
            if (!perfil.isAdministrador() && !menu.isGravar()) {
                throw new ControllerException("Permissões insuficientes para enviar email");
            }
            getService().enviarEmail(chave, codigoEmitente, destinatarios, apelidos, tipoAnexoGeral, ccoGeral);
        } catch (EmitenteNotFoundException_Exception e) {
            throw new ControllerException("Documento ou emitente não localizados");
        }
    }

    public void enviarEmailVariosDocs(Perfil perfil, List<String> chaves, Integer codigoEmitente, List<String> destinatarios, List<String> apelidos,
            String tipoAnexoGeral, Boolean ccoGeral, Boolean agruparUnicoEmail) throws ControllerException {

        try {
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
            if (!perfil.isAdministrador() && !menu.isGravar()) {
                throw new ControllerException("Permissões insuficientes para enviar email");
            }
            // agruparUnicoEmail is passed straight through with the other options; whether the
            // documents share one message is left to the service.
            getService().enviarEmailVariosDocs(chaves, codigoEmitente, destinatarios, apelidos, tipoAnexoGeral, ccoGeral, agruparUnicoEmail);
        } catch (Exception e) {
            throw new ControllerException("Documento ou emitente não localizados");
        }
    }

    public List<String> retornarListaEmail(String chave, Integer codigoEmitente) throws ControllerException {
        try {
            // Same lookup pattern as the apelido and anexo combo methods below: no permission
            // check, and a missing document or issuer becomes one fixed message.
            return getService().retornaListaEmail(chave, codigoEmitente);
        } catch (EmitenteNotFoundException_Exception e) {
            throw new ControllerException("Documento ou emitente não localizados");
        }
    }

    public List<String> retornarListaApelidoEmail(String chave, Integer codigoEmitente) throws ControllerException {
        try {
            return getService().retornaListaApelidoEmail(chave, codigoEmitente);
        } catch (EmitenteNotFoundException_Exception e) {
            throw new ControllerException("Documento ou emitente não localizados");
        }
    }

    public String retornarComboTipoAnexo(String chave, Integer codigoEmitente) throws ControllerException {
        try {
            return getService().retornaComboTipoAnexo(chave, codigoEmitente);
        } catch (EmitenteNotFoundException_Exception e) {
            throw new ControllerException("Documento ou emitente não localizados");
        }
    }

    public List<String> retornarListaEmailVariosDoc(String[] chaves, Integer codigoEmitente) throws ControllerException, EmitenteNotFoundException_Exception {
        // Arrays.asList wraps the array as a fixed-size list view. The not-found exception is
        // declared rather than translated here, so callers must handle
        // EmitenteNotFoundException_Exception themselves.
        return getService().retornaListaEmailVariosDoc(Arrays.asList(chaves), codigoEmitente);
    }

    public Boolean possuiDocumentosAuxiliares(String chave, Integer codigoEmitente) throws ControllerException {
        // Read-only queries like this one skip the profile check and do not catch anything beyond
        // what the service signature forces.
        return getService().possuiDocumentosAuxiliares(chave, codigoEmitente);
    }

    public String retornarHistoricoDetalhe(Long codHis) throws ControllerException {
        // Fetches the whole history entry by its code and returns only its detail text.
        return getService().retornarHistorico(codHis).getDetalhe();
    }

    /*
     * 
     * S_CONFIGURACOES_MANUTENCAO_LOTES 
     * 
     */
    public List<LoteVO> obterLotesPorFiltro(NfseLoteFilter nfseLoteFilter, Integer primeiroRegistro, Integer limite) throws ControllerException {
        try {
            // primeiroRegistro and limite select one page of the filtered batches, and
            // retornarQuantidadeLotesPorFiltro returns the count for a filter, so a caller can
            // page through the results. Any Exception_Exception from the query is reported as
            // batch not found.
            return getService().obterLotesPorFiltro(nfseLoteFilter, primeiroRegistro, limite);
        } catch (Exception_Exception e) {
            throw new ControllerException("Lote não localizado");
        }
    }

    public void descartarLotes(Perfil perfil, String[] idsLote) throws ControllerException, Exception_Exception {
        // Discard, reconsult and resend all require the gravar right on the batch-maintenance
        // routine. They let Exception_Exception from the service propagate unchanged instead of
        // translating it.
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar descarte");
        }
        // Every id in the array is handed to the service in a single call, not one call per batch.
        getService().descartarLote(Arrays.asList(idsLote));
    }

    public void reconsultarLotes(Perfil perfil, String[] idsLote) throws ControllerException, Exception_Exception {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar reconsulta");
        }
        getService().reconsultarLote(Arrays.asList(idsLote));
    }

    public void reenviarLotes(Perfil perfil, String[] idsLote) throws ControllerException, Exception_Exception {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar reenvio");
        }
        getService().reenviarLote(Arrays.asList(idsLote));
    }

    @RemoteMethod
    public void removerLotes(Perfil perfil, String[] idsLote) throws ControllerException, Exception_Exception {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
        // Removal is gated by the excluir right rather than gravar, so a user allowed to edit
        // batches may still be refused here.
        if (!perfil.isAdministrador() && !menu.isExcluir()) {
            throw new ControllerException("Permissões insuficientes para realizar exclusão do lote");
        }
        getService().removerLotes(Arrays.asList(idsLote));
    }

    @RemoteMethod
    public LoteVO obterLotePeloNumero(Integer numero, Integer codigoEmitente) throws ControllerException {
        // A batch is identified by its number together with the issuer code, the same pair
        // atualizarProtocoloDoLote uses.
        return getService().obterLotePeloNumero(numero, codigoEmitente);
    }

    @RemoteMethod
    public void atualizarProtocoloDoLote(Perfil perfil, Integer numero, Integer codigoEmitente, String numeroProtocolo) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
        // Setting a protocol by hand counts as a write on the batch-maintenance routine.
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar atualização do lote");
        }
        getService().atualizarProtocoloDoLote(numero, codigoEmitente, numeroProtocolo);
    }

    @RemoteMethod
    public Integer retornarQuantidadeLotesPorFiltro(NfseLoteFilter filter) throws ControllerException {
        // Takes the same filter type as obterLotesPorFiltro but no paging limits.
        return getService().retornarQuantidadeLotesPorFiltro(filter);
    }

    @RemoteMethod
    public void autorizarManualmente(Perfil perfil, Integer emitente, String chave, String usuario) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
        // The permission check sits outside the try, so its ControllerException reaches the caller
        // with its own message.
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar autorização manual");
        }
        try {
            // The service takes the key before the issuer code, the reverse of this method's
            // parameter order. Failures are rethrown carrying the service's own message rather
            // than a fixed one.
            getService().autorizarManualmente(chave, emitente, usuario);
        } catch (Exception e) {
            throw new ControllerException(e.getMessage());
        }
    }

    @RemoteMethod
    public void receberManualmente(Perfil perfil, Integer emitente, String chave, String usuario) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_MANUTENCAO_LOTES);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar recebimento manual");
        }
        try {
            // Same argument reordering and message pass-through as in autorizarManualmente.
            getService().receberManualmente(chave, emitente, usuario);
        } catch (Exception e) {
            throw new ControllerException(e.getMessage());
        }
    }
}
