/*
 * Forwards DANFE print, preview and submission-data requests from the web layer to a remote print
 * web service. The service is looked up once and cached in a static field that all instances
 * share. Most data-retrieval methods and both single-document print methods first check the
 * caller's Perfil. An administrator always passes; anyone else needs write permission on the
 * M_ENVIO_NOTAS_FISCAIS routine, or a ControllerException is thrown before any remote call.
 * Listing, preview and batch-print methods pass their arguments straight through without that
 * check. Results come back as received, except that printer model names are converted and the
 * single-document print methods turn service faults into ControllerException messages.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.ajax.dwr.parser.PrinterTypeUtil;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.print.DadosDistribuicao;
import com.evbenix.sped.ws.print.EmContingenciaException_Exception;
import com.evbenix.sped.ws.print.LicencaException_Exception;
import com.evbenix.sped.ws.print.PrintMode;
import com.evbenix.sped.ws.print.PrintWS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Classe controller responsável pela impressão da DANFE.
 * 
 */
public class ImpressaoController {

    /**
     * Cached remote print service shared by every instance; it stays null until getService finds
     * the service.
     */
    private static PrintWS service = null;

    /**
     * Recupera o serviço de impressão remoto.
     * 
     * @return
     * @throws ControllerException
     */
    private static PrintWS getService() throws ControllerException {
        // The lookup runs only while the cache is empty; once a service is stored, later calls
        // reuse it without asking ServiceFactory again.
        if (service == null) {
            service = ServiceFactory.getService().getPrintService();
            // A null from the factory leaves the field null, so the next call tries the lookup
            // again instead of failing for good.
            if (service == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }

    /**
     * Recupera os dados do envio através da chave do documento.
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     * @throws ControllerException
     */
    public byte[] getDadosEnvio(Perfil perfil, String chave, Integer codigoEmitente) throws ControllerException {
        // The menu entry is fetched before the administrator test, so getMenu runs for every
        // caller. For administrators the && stops before menu.isGravar() is read.
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar retorno");
        }
        // The service returns a DadosDistribuicao wrapper and only its data bytes are handed back.
        // getDadosEnvioDistribuicao below returns the whole object instead.
        com.evbenix.sped.ws.print.DadosDistribuicao dadosDistribuicaoEnv = getService().getDadosEnvio(chave, codigoEmitente);
        return dadosDistribuicaoEnv.getData();
    }

    /**
     * Recupera o objeto dados distribuicao
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     * @throws ControllerException
     */
    public DadosDistribuicao getDadosEnvioDistribuicao(Perfil perfil, String chave, Integer codigoEmitente)
            throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar retorno");
        }
        // Same remote call and permission rule as getDadosEnvio, but the full DadosDistribuicao is
        // returned unchanged.
        return getService().getDadosEnvio(chave, codigoEmitente);
    }

    /**
     * Recupera o byte[] do envio de cancelamento
     * 
     * @param chaveDocumento
     * @param codigoEmitente
     * @return
     * @throws ControllerException
     */
    public byte[] getDadosEnvioCancelamento(Perfil perfil, String chaveDocumento, Integer codigoEmitente) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar retorno");
        }
        return getService().getDadosEnvioCancelamento(chaveDocumento, codigoEmitente);
    }

    /**
     * Recupera os dados estendidos do envio através da chave de um documento.
     * 
     * @param chave
     * @return
     * @throws ControllerException
     */
    public byte[] getDadosExtendidosEnvio(Perfil perfil, String chave, Integer codigoEmitente) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar retorno");
        }
        return getService().getDadosExtendidosEnvio(chave, codigoEmitente);
    }

    /**
     * Recupera o byte da lista de Lote
     * 
     * @param chave
     * @return
     * @throws ControllerException
     */
    public byte[] getDadosLote(Perfil perfil, String chave) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar retorno");
        }
        // Only the key is sent here; unlike the other envio queries, no emitter code goes to the
        // service.
        return getService().getDadosLoteEnvio(chave);
    }

    /**
     * @param perfil
     * @param chave
     * @return
     * @throws ControllerException
     */
    public Integer getNumeroUltimoLote(Perfil perfil, String chave) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar retorno");
        }
        // Returns whatever lote number the service reports for the key, behind the same write
        // permission as the data queries.
        return getService().getNumeroUltimoLote(chave);
    }

    /**
     * @param perfil
     * @param chave
     * @param codigoEmitente
     * @return
     * @throws ControllerException
     */
    public byte[] getDadosDocumento(Perfil perfil, String chave, Integer codigoEmitente) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);

        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar retorno");
        }
        return getService().getDadosDocumento(chave, codigoEmitente);
    }

    /**
     * @param perfil
     * @param codigoEmitente
     * @param listaChaves
     * @return
     * @throws ControllerException
     */
    public byte[] getDadosEnvioCompactado(Perfil perfil, Integer codigoEmitente, String[] listaChaves) throws ControllerException {
        Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
        if (!perfil.isAdministrador() && !menu.isGravar()) {
            throw new ControllerException("Permissões insuficientes para realizar retorno");
        }
        // The array is copied into an ArrayList sized to its length because the service takes a
        // List. Order and duplicates are kept as given, and a null array fails here with a
        // NullPointerException after the permission check has passed.
        List<String> listaChavesList = new ArrayList<String>(listaChaves.length);
        for (String chave : listaChaves) {
            listaChavesList.add(chave);
        }
        return getService().getDadosEnvioCompactado(codigoEmitente, listaChavesList);
    }

    /**
     * Retorna os diretórios dos relatórios.
     * 
     * @return
     * @throws ControllerException
     */
    public List<String> getDiretoriosRelatorio() throws ControllerException {
        // Passes straight through to the service with no profile check.
        return getService().getDiretoriosRelatorio();
    }

    /**
     * Retorna a relação de impressoras disponíveis no servidor de aplicação.
     * 
     * @return
     * @throws ControllerException
     */
    public List<String> getImpressorasDisponiveis() throws ControllerException {
        return getService().getImpressorasDisponiveis();
    }

    /**
     * Retorna a relação de modelos de impressoras disponível no servidor de
     * aplicação.
     * 
     * @return
     * @throws ControllerException
     */
    public List<String> getModelosImpressorasDisponiveis() throws ControllerException {
        // Each model name from the service goes through PrinterTypeUtil.stringValue, in the
        // original order, so callers see converted names rather than raw service values. An empty
        // service list yields an empty result.
        List<String> ret = new ArrayList<String>();
        for (String s : getService().getModelosImpressorasDisponiveis()) {
            ret.add(PrinterTypeUtil.stringValue(s));
        }
        return ret;
    }

    /**
     * Envia uma lista de solicitações de impressão para a fila do emitente.
     * 
     * @param chaves
     * @param codigoEmitente
     * @param codigoFila
     * @param loginUsuario
     * @param copias
     * @param contingencia
     * @param printMode
     * @throws ControllerException
     */
    public void imprimirListaDocumentos(String[] chaves, Integer codigoEmitente, Integer codigoFila, String loginUsuario, Integer copias, Boolean contingencia, PrintMode printMode) throws ControllerException {
        // Arrays.asList wraps the array as a fixed-size list without copying it. The whole batch
        // is sent in one remote call with no profile check.
        getService().imprimirListaDocumentos(Arrays.asList(chaves), codigoEmitente, codigoFila, loginUsuario, copias, contingencia, printMode);
    }

    /**
     * Envia uma solicitação de impressão do documento.
     * 
     * @param perfil
     * @param chave
     * @param codigoEmitente
     * @param codigoFila
     * @param loginUsuario
     * @param copias
     * @param printMode
     * @return
     * @throws ControllerException
     */
    public String imprimirDocumento(Perfil perfil, String chave, Integer codigoEmitente, Integer codigoFila, String loginUsuario, Integer copias, PrintMode printMode, Boolean contingencia) throws ControllerException {
        // The permission check sits inside the try, so its ControllerException is caught by the
        // generic handler below and rethrown as a new ControllerException with the same message.
        try {
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
            if (!perfil.isAdministrador() && !menu.isGravar()) {
                throw new ControllerException("Permissões insuficientes para imprimir documento");
            }
            return getService().imprimirDocumentoPerfil(chave, codigoEmitente, codigoFila, loginUsuario, copias, printMode, contingencia);
        } catch (EmContingenciaException_Exception e) {
            // A contingency fault from the service is replaced by a fixed message telling the user
            // to check the document status; the original exception is not attached.
            throw new ControllerException("Impossível enviar solicitação de impressão. Verifique o status do documento.");
        } catch (Exception e) {
            // Any other failure, including a failed service lookup, becomes a ControllerException
            // that carries only the original message.
            throw new ControllerException(e.getMessage());
        }

    }

    /**
     * Envia uma solicitação de impressão do documento em contingência.
     * 
     * @param perfil
     * @param chave
     * @param codigoEmitente
     * @param codigoFila
     * @param loginUsuario
     * @param copias
     * @param printMode
     * @return
     * @throws ControllerException
     */
    public String imprimirDocumentoEmContingencia(Perfil perfil, String chave, Integer codigoEmitente, Integer codigoFila, String loginUsuario, Integer copias, PrintMode printMode) throws ControllerException {
        // Same structure as imprimirDocumento, but the contingency call takes no contingencia flag
        // and license faults get their own message.
        try {
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.M_ENVIO_NOTAS_FISCAIS);
            if (!perfil.isAdministrador() && !menu.isGravar()) {
                throw new ControllerException("Permissões insuficientes para imprimir documento");
            }
            return getService().imprimirDocumentoEmContingencia(chave, codigoEmitente, codigoFila, loginUsuario, copias, printMode);
        } catch (EmContingenciaException_Exception e) {
            throw new ControllerException("Impossível enviar solicitação de impressão. Verifique o status do documento");
        } catch (LicencaException_Exception e) {
            // LicencaException_Exception maps to a message asking the user to check that the
            // emitter is active and its monitors are started.
            throw new ControllerException("Impossível enviar solicitação de impressão. Verifique se o emitente está ativo e com monitores iniciados");
        } catch (Exception e) {
            throw new ControllerException(e.getMessage());
        }

    }

    /**
     * Visualiza o documento.
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     * @throws ControllerException
     */
    public byte[] visualizarDocumento(String chave, Integer codigoEmitente, PrintMode printMode) throws ControllerException {
        // Returns the rendered bytes from the service in the requested PrintMode, with no profile
        // check.
        return getService().visualizarDocumento(chave, codigoEmitente, printMode);
    }

    /**
     * @param chave
     * @param codigoEmitente
     * @param printMode
     * @param codigoFila
     * @param contingencia
     * @return
     * @throws ControllerException
     */
    public byte[] visualizarDocumentoPerfil(String chave, Integer codigoEmitente, PrintMode printMode, Integer codigoFila, Boolean contingencia) throws ControllerException {
        // Like visualizarDocumento, but the queue code and the contingency flag are also passed
        // through to the service.
        return getService().visualizarDocumentoPerfil(chave, codigoEmitente, printMode, codigoFila, contingencia);
    }

    /**
     * Visualiza o documento de entrada.
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     * @throws ControllerException
     */
    public byte[] visualizarDocumentoEntrada(String chave, Integer codigoEmitente) throws ControllerException {
        // Only the key and the emitter code are sent for an entrada preview; no PrintMode is
        // passed.
        return getService().visualizarDocumentoEntrada(chave, codigoEmitente);
    }
}
