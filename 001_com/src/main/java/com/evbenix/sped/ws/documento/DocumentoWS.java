/*
 * Declares the client-side view of a SOAP web service that works on fiscal documents, identified
 * by a key plus an issuer code, and on batches, identified by string ids or by number plus issuer
 * code. JAX-WS maps each method to one operation in the namespace. Its parameters travel as
 * unqualified child elements of the request wrapper class named in its annotation, in the same
 * order as that class's propOrder. For example, atualizarProtocoloDoLote sends numeroLote,
 * codigoEmitente and numeroProtocolo inside AtualizarProtocoloDoLote, and its empty
 * AtualizarProtocoloDoLoteResponse stands for the void result. Checked exceptions declared here
 * map to the faults the operation can return.
 */
package com.evbenix.sped.ws.documento;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Interface de serviço web para documentos e lotes.
 */
@WebService(name = "DocumentoWS", targetNamespace = "http://documento.ws.sped.evbenix.com/")
@XmlSeeAlso({
    // Listing ObjectFactory makes the JAXB context built for this interface also include the
    // classes ObjectFactory refers to, so wrapper beans and value types such as NfseLoteFilter,
    // LoteVO and Historico can be marshalled and unmarshalled. For list parameters such as
    // idsLotes, the DescartarLote wrapper creates its list on first access, so a list absent from
    // the message reads back as empty rather than null.
    ObjectFactory.class
})
public interface DocumentoWS {


    /**
     * 
     * @param arg0
     * @param arg1
     * @throws SincronizacaoException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "sincronizarDocumento", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.SincronizarDocumento")
    @ResponseWrapper(localName = "sincronizarDocumentoResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.SincronizarDocumentoResponse")
    public void sincronizarDocumento(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        Integer arg1)
        throws SincronizacaoException_Exception
    ;

    /**
     * 
     * @param loteFilter
     * @return
     *     returns java.lang.Integer
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarQuantidadeLotesPorFiltro", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarQuantidadeLotesPorFiltro")
    @ResponseWrapper(localName = "retornarQuantidadeLotesPorFiltroResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarQuantidadeLotesPorFiltroResponse")
    public Integer retornarQuantidadeLotesPorFiltro(
        @WebParam(name = "loteFilter", targetNamespace = "")
        NfseLoteFilter loteFilter);

    /**
     * 
     * @param codigoHistorico
     * @return
     *     returns com.evbenix.sped.ws.documento.Historico
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarHistorico", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarHistorico")
    @ResponseWrapper(localName = "retornarHistoricoResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarHistoricoResponse")
    public Historico retornarHistorico(
        @WebParam(name = "codigoHistorico", targetNamespace = "")
        Long codigoHistorico);

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.documento.DocumentoImpressao>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarImpressoesDoDocumento", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarImpressoesDoDocumento")
    @ResponseWrapper(localName = "retornarImpressoesDoDocumentoResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarImpressoesDoDocumentoResponse")
    public List<DocumentoImpressao> retornarImpressoesDoDocumento(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param idsLotes
     * @throws Exception_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "reenviarLote", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ReenviarLote")
    @ResponseWrapper(localName = "reenviarLoteResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ReenviarLoteResponse")
    public void reenviarLote(
        @WebParam(name = "idsLotes", targetNamespace = "")
        List<String> idsLotes)
        throws Exception_Exception
    ;

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @param destinatarios
     * @param apelidos
     * @param tipoAnexoGeral
     * @param ccoGeral
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "enviarEmail", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.EnviarEmail")
    @ResponseWrapper(localName = "enviarEmailResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.EnviarEmailResponse")
    public void enviarEmail(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "destinatarios", targetNamespace = "")
        List<String> destinatarios,
        @WebParam(name = "apelidos", targetNamespace = "")
        List<String> apelidos,
        @WebParam(name = "tipoAnexoGeral", targetNamespace = "")
        String tipoAnexoGeral,
        @WebParam(name = "ccoGeral", targetNamespace = "")
        Boolean ccoGeral)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param idsLotes
     * @throws Exception_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "descartarLote", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.DescartarLote")
    @ResponseWrapper(localName = "descartarLoteResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.DescartarLoteResponse")
    public void descartarLote(
        @WebParam(name = "idsLotes", targetNamespace = "")
        List<String> idsLotes)
        throws Exception_Exception
    ;

    /**
     * 
     * @param idsLotes
     * @throws Exception_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "removerLotes", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RemoverLotes")
    @ResponseWrapper(localName = "removerLotesResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RemoverLotesResponse")
    public void removerLotes(
        @WebParam(name = "idsLotes", targetNamespace = "")
        List<String> idsLotes)
        throws Exception_Exception
    ;

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @param loginUsuario
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "retornarDocumentoErp", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarDocumentoErp")
    @ResponseWrapper(localName = "retornarDocumentoErpResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarDocumentoErpResponse")
    public void retornarDocumentoErp(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "loginUsuario", targetNamespace = "")
        String loginUsuario)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "retornarDocumento", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarDocumento")
    @ResponseWrapper(localName = "retornarDocumentoResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarDocumentoResponse")
    public void retornarDocumento(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.documento.Historico>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornarHistoricoDoDocumento", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarHistoricoDoDocumento")
    @ResponseWrapper(localName = "retornarHistoricoDoDocumentoResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornarHistoricoDoDocumentoResponse")
    public List<Historico> retornarHistoricoDoDocumento(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @param destinatarios
     * @param apelidosEmail
     * @param ccosEmail
     * @param tipoAnexoGeral
     * @param ccoGeral
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "enviarEmailComDetalhes", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.EnviarEmailComDetalhes")
    @ResponseWrapper(localName = "enviarEmailComDetalhesResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.EnviarEmailComDetalhesResponse")
    public void enviarEmailComDetalhes(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "destinatarios", targetNamespace = "")
        List<String> destinatarios,
        @WebParam(name = "apelidosEmail", targetNamespace = "")
        List<String> apelidosEmail,
        @WebParam(name = "ccosEmail", targetNamespace = "")
        List<Boolean> ccosEmail,
        @WebParam(name = "tipoAnexoGeral", targetNamespace = "")
        String tipoAnexoGeral,
        @WebParam(name = "ccoGeral", targetNamespace = "")
        Boolean ccoGeral)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     *     returns java.util.List<java.lang.String>
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaListaApelidoEmail", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornaListaApelidoEmail")
    @ResponseWrapper(localName = "retornaListaApelidoEmailResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornaListaApelidoEmailResponse")
    public List<String> retornaListaApelidoEmail(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param idsLotes
     * @throws Exception_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "reconsultarLote", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ReconsultarLote")
    @ResponseWrapper(localName = "reconsultarLoteResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ReconsultarLoteResponse")
    public void reconsultarLote(
        @WebParam(name = "idsLotes", targetNamespace = "")
        List<String> idsLotes)
        throws Exception_Exception
    ;

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     *     returns java.lang.Boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "possuiDocumentosAuxiliares", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.PossuiDocumentosAuxiliares")
    @ResponseWrapper(localName = "possuiDocumentosAuxiliaresResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.PossuiDocumentosAuxiliaresResponse")
    public Boolean possuiDocumentosAuxiliares(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     *     returns java.util.List<java.lang.String>
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaListaEmail", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornaListaEmail")
    @ResponseWrapper(localName = "retornaListaEmailResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornaListaEmailResponse")
    public List<String> retornaListaEmail(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @param usuario
     */
    @WebMethod
    @RequestWrapper(localName = "autorizarManualmente", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.AutorizarManualmente")
    @ResponseWrapper(localName = "autorizarManualmenteResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.AutorizarManualmenteResponse")
    public void autorizarManualmente(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "usuario", targetNamespace = "")
        String usuario);

    /**
     * 
     * @param nfseLoteFilter
     * @param primeiroRegistro
     * @param limite
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.documento.LoteVO>
     * @throws Exception_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "obterLotesPorFiltro", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ObterLotesPorFiltro")
    @ResponseWrapper(localName = "obterLotesPorFiltroResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ObterLotesPorFiltroResponse")
    public List<LoteVO> obterLotesPorFiltro(
        @WebParam(name = "nfseLoteFilter", targetNamespace = "")
        NfseLoteFilter nfseLoteFilter,
        @WebParam(name = "primeiroRegistro", targetNamespace = "")
        Integer primeiroRegistro,
        @WebParam(name = "limite", targetNamespace = "")
        Integer limite)
        throws Exception_Exception
    ;

    /**
     * 
     * @param numeroLote
     * @param codigoEmitente
     * @param numeroProtocolo
     */
    @WebMethod
    @RequestWrapper(localName = "atualizarProtocoloDoLote", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.AtualizarProtocoloDoLote")
    @ResponseWrapper(localName = "atualizarProtocoloDoLoteResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.AtualizarProtocoloDoLoteResponse")
    public void atualizarProtocoloDoLote(
        @WebParam(name = "numeroLote", targetNamespace = "")
        Integer numeroLote,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "numeroProtocolo", targetNamespace = "")
        String numeroProtocolo);

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @return
     *     returns java.lang.String
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaComboTipoAnexo", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornaComboTipoAnexo")
    @ResponseWrapper(localName = "retornaComboTipoAnexoResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornaComboTipoAnexoResponse")
    public String retornaComboTipoAnexo(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param chave
     * @param codigoEmitente
     * @param usuario
     */
    @WebMethod
    @RequestWrapper(localName = "receberManualmente", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ReceberManualmente")
    @ResponseWrapper(localName = "receberManualmenteResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ReceberManualmenteResponse")
    public void receberManualmente(
        @WebParam(name = "chave", targetNamespace = "")
        String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "usuario", targetNamespace = "")
        String usuario);

    /**
     * 
     * @param chaves
     * @param codigoEmitente
     * @param destinatarios
     * @param apelidos
     * @param tipoAnexoGeral
     * @param ccoGeral
     * @param agruparUnicoEmail
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "enviarEmailVariosDocs", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.EnviarEmailVariosDocs")
    @ResponseWrapper(localName = "enviarEmailVariosDocsResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.EnviarEmailVariosDocsResponse")
    public void enviarEmailVariosDocs(
        @WebParam(name = "chaves", targetNamespace = "")
        List<String> chaves,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente,
        @WebParam(name = "destinatarios", targetNamespace = "")
        List<String> destinatarios,
        @WebParam(name = "apelidos", targetNamespace = "")
        List<String> apelidos,
        @WebParam(name = "tipoAnexoGeral", targetNamespace = "")
        String tipoAnexoGeral,
        @WebParam(name = "ccoGeral", targetNamespace = "")
        Boolean ccoGeral,
        @WebParam(name = "agruparUnicoEmail", targetNamespace = "")
        Boolean agruparUnicoEmail)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param chaves
     * @param codigoEmitente
     * @return
     *     returns java.util.List<java.lang.String>
     * @throws EmitenteNotFoundException_Exception
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "retornaListaEmailVariosDoc", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornaListaEmailVariosDoc")
    @ResponseWrapper(localName = "retornaListaEmailVariosDocResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.RetornaListaEmailVariosDocResponse")
    public List<String> retornaListaEmailVariosDoc(
        @WebParam(name = "chaves", targetNamespace = "")
        List<String> chaves,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente)
        throws EmitenteNotFoundException_Exception
    ;

    /**
     * 
     * @param numero
     * @param codigoEmitente
     * @return
     *     returns com.evbenix.sped.ws.documento.LoteVO
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "obterLotePeloNumero", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ObterLotePeloNumero")
    @ResponseWrapper(localName = "obterLotePeloNumeroResponse", targetNamespace = "http://documento.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.documento.ObterLotePeloNumeroResponse")
    public LoteVO obterLotePeloNumero(
        @WebParam(name = "numero", targetNamespace = "")
        Integer numero,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

}
