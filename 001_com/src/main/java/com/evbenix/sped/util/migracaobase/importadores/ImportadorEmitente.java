/*
 * Imports one issuer from an XML document: reads the whole stream as UTF-8 text, parses it, then
 * copies the registration, certificate, integration and e-mail sections onto persisted objects.
 * The issuer is looked up first by the XML "codigo" attribute and then by CNPJ. It is written only
 * if it is new or overwriting was requested, and only if the validator accepts every field. The
 * issuer is saved first because the code it ends up with keys the attachment, issuer parameters
 * and e-mail parameters that follow. Database errors are logged and swallowed, so one failing
 * write does not stop the later ones.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import static com.evbenix.sped.input.text.types.intf.TypeUtils.getElement;
import static com.evbenix.sped.input.text.types.intf.TypeUtils.getElementCData;
import static com.evbenix.sped.input.text.types.intf.TypeUtils.getElementValue;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.AnexoEmitenteDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.MunicipioDAO;
import com.evbenix.sped.dao.intf.ParametroEmailDAO;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.migracaobase.validator.ImportadorEmitenteValidator;
import com.google.common.annotations.VisibleForTesting;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Esta classe é responsável por importar emitentes a partir de um XML. Ela faz o
 * reconhecimento de emitentes, atualizando-os ou inserindo-os.
 *
 */
public class ImportadorEmitente extends Importador implements IImportador {

    /**
     * Shared by every instance. Parse and validation errors go to error level, while SQL errors
     * from the DAO calls are only logged at debug level.
     */
    private static final Logger LOGGER = Logger.getLogger(ImportadorEmitente.class);
    /**
     * Fixed at construction. When false, an issuer that already exists in the database (code 1 or
     * above) is skipped instead of updated.
     */
    private final boolean sobrescrever;
    /**
     * Format pattern whose single placeholder receives the CNPJ read from the XML, not the issuer
     * code.
     */
    private static final String EMITENTE_IGNORADO    = "Emitente [%s] ignorado!";
    private static final String EMITENTE_JA_EXISTE   = "Emitente já existe e a opção sobrescrever não foi acionada.";
    /**
     * Both certificate type names are compared with equalsIgnoreCase, so "hsm" or "a3" in the XML
     * select the same branches.
     */
    private static final String HSM = "HSM";
    private static final String A3 = "A3";

    public ImportadorEmitente(boolean sobrescrever) {
        this.sobrescrever = sobrescrever;
    }

    /**
     * Este método é responsável por pegar o InputStream, ler e converter o texto
     * que o compõe num documento XML. Ele é responsável por buscar as
     * informações do emitente.
     *
     * @param inputStream é o InputStream que possui o XML do emitente.
     */
    @Override
    public void importar(InputStream inputStream) {
        // Any exception from reading, parsing or importing stops the import of this stream and is
        // logged here. Nothing is rethrown, so the caller cannot tell success from failure.
        try {
            // The stream is decoded as UTF-8, independent of the platform default charset.
            String xmlString = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
            Document xml = StringUtil.StringToXmlDocument(xmlString);
            buscarInformacoes(xml);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    @VisibleForTesting
    protected void buscarInformacoes(Document doc) {
        // The root element is the issuer itself: its attributes hold "codigo" and "ativo", and its
        // children are the sections read below.
        Element elEmitente = doc.getDocumentElement();

        Element cadastro = getElement(elEmitente, "cadastro");
        Element envioEmail = getElement(elEmitente, "envioEmail");

        // The code comes from an attribute rather than a child element. It is only a lookup key
        // and a preferred new code; it is never copied directly onto an existing issuer.
        Integer codigo = getStringAsInteger(elEmitente.getAttribute("codigo"));
        Long cnpj = getStringAsLong(getElementValue(cadastro, "cnpj"));

        // Never yields null: a lookup miss produces a fresh DAO instance, which
        // podeInserirOuAtualizar then treats as new.
        Emitente emitente = buscarEmitente(codigo, cnpj);

        if (podeInserirOuAtualizar(emitente)) {
            // XML values are copied onto the issuer before validation runs. If validation fails,
            // the object has been changed in memory but is never written.
            buscarInformacoesEmitente(cadastro, emitente);
            emitente.setAtivo(getStringAsBoolean(elEmitente.getAttribute("ativo")));
            // All three sections are checked together. One invalid field in any of them skips
            // every write for this issuer, with no log message from this method.
            if(documentoEstaValido(elEmitente)) {

                // Returns the code the issuer was stored under. For a new issuer this can be the
                // XML code or the next id from the DAO, and every dependent record below is keyed
                // by it.
                int codemi = gravarEmitente(emitente, codigo);

                AnexoEmitente anexoEmitente = buscarAnexoEmitente(codemi);
                buscarInformacoesLogo(cadastro, anexoEmitente);
                buscarInformacoesCertificado(elEmitente, anexoEmitente);
                gravarAnexoEmitente(anexoEmitente);

                // Must run after gravarEmitente, because it may look the parameters up by the
                // issuer's code, which is only set for new issuers inside that call.
                ParametroEmitente parametroEmitente = buscarParametroEmitente(emitente);
                buscarInformacoesIntegracao(elEmitente, parametroEmitente);
                gravarParametroEmitente(codemi, parametroEmitente);

                // The e-mail section is optional. Without it, existing e-mail parameters stay
                // untouched and no new ones are created.
                if (envioEmail != null) {
                    ParametroEmail parametroEmail = buscarParametroEmail(codemi);
                    buscarInformacoesEmail(envioEmail, parametroEmail);
                    gravarParametroEmail(codemi, parametroEmail);
                }
            }
        } else {
            // This branch is reached only for an issuer that already exists while overwriting is
            // off.
            LOGGER.error(String.format(EMITENTE_IGNORADO, cnpj));
            if (!sobrescrever) {
                LOGGER.error(EMITENTE_JA_EXISTE);
            }
        }
    }

    @VisibleForTesting
    protected void buscarInformacoesEmitente(Element cadastro, Emitente emitente) {
        emitente.setRazaoSocial(getString(getElementValue(cadastro, "razaoSocial")));
        emitente.setFantasia(getString(getElementValue(cadastro, "fantasia")));
        // The CNPJ is read a second time here so it is also stored on a fresh issuer found by
        // neither key.
        emitente.setCnpj(getStringAsLong(getElementValue(cadastro, "cnpj")));
        emitente.setInscEstadual(getString(getElementValue(cadastro, "ie")));
        emitente.setCep(getStringAsLong(getElementValue(cadastro, "CEP")));
        emitente.setUf(getStringAsByte(getElementValue(cadastro, "UF")));
        emitente.setCodigoMunicipio(getStringAsInteger(getElementValue(cadastro, "codigoMunicipio")));
        emitente.setMunicipio(getString(getElementValue(cadastro, "nomeMunicipio")));
        emitente.setBairro(getString(getElementValue(cadastro, "bairro")));
        emitente.setLogradouro(getString(getElementValue(cadastro, "logradouro")));
        emitente.setNumero(getString(getElementValue(cadastro, "numero")));
        emitente.setComplemento(getString(getElementValue(cadastro, "complemento")));
        emitente.setEmail(getString(getElementValue(cadastro, "email")));
        emitente.setTelefone(getString(getElementValue(cadastro, "telefone")));
        emitente.setIncentivadorCultural(getStringAsBoolean(
                        getElementValue(cadastro, "incentivadorCultural")));
        emitente.setOptanteSimplesNacional(getStringAsBoolean(
                getElementValue(cadastro, "simplesNacional")));
        
        // A non-blank "im" element takes priority and is stored in the inscricaoEstadual field.
        // Only when "im" is blank does the "inscricaoEstadual" element supply that value.
        String im = getElementValue(cadastro, "im");
        if(StringUtils.isBlank(im)) {
            emitente.setInscricaoEstadual(getString(getElementValue(cadastro, "inscricaoEstadual")));
        } else {
            emitente.setInscricaoEstadual(im);
        }
        // The municipality name falls back to a lookup by municipality code. This depends on
        // setCodigoMunicipio having run above, so the lines cannot be reordered.
        if(StringUtils.isBlank(emitente.getMunicipio())) {
            buscarInformacoesMunicipio(emitente);
        }
    }

    private void buscarInformacoesLogo(Element cadastro, AnexoEmitente anexoEmitente) {
        // The logo arrives as a comma-separated list of decimal byte values, not as binary data. A
        // blank element stores null.
        anexoEmitente.setLogo(toByteArray(getElementValue(cadastro, "logotipo")));
    }

    @VisibleForTesting
    protected void buscarInformacoesCertificado(Element elEmitente,
            AnexoEmitente anexoEmitente) {
        Element certificado = getElement(elEmitente, "certificado");
        // The type decides which child elements are read. Any type other than HSM or A3 stores
        // only the type itself and leaves the remaining certificate fields as they were.
        String tipoCertificado = getString(getElementValue(certificado, "tipoCrt"));
        anexoEmitente.setTipoCertificado(tipoCertificado);
        if (HSM.equalsIgnoreCase(tipoCertificado)) {
            // For HSM, server and port are stored in the provider configuration fields, and the
            // user and password go into the same alias and password fields that A3 uses.
            anexoEmitente.setProviderConfigGenarated(getString(
                    getElementValue(certificado, "servidorCrt")));
            anexoEmitente.setProviderConfigAditional(getString(
                    getElementValue(certificado, "portaCrt")));
            anexoEmitente.setCertificateAlias(getString(
                    getElementValue(certificado, "usuarioCrt")));
            anexoEmitente.setKeystorePassword(getString(
                    getElementValue(certificado, "senhaCrt")));
            anexoEmitente.setPublicKeyName(getString(
                    getElementValue(certificado, "chavePublicaCrt")));
            anexoEmitente.setPrivateKeyName(getString(
                    getElementValue(certificado, "chavePrivadaCrt")));
        } else if (A3.equalsIgnoreCase(tipoCertificado)) {
            // For A3, the PIN element is stored as the keystore password and the alias element as
            // the certificate alias.
            anexoEmitente.setDeviceModel(getString(
                    getElementValue(certificado, "modeloCrt")));
            anexoEmitente.setKeystorePassword(getString(
                    getElementValue(certificado, "pin1Crt")));
            anexoEmitente.setCertificateAlias(getString(
                    getElementValue(certificado, "aliasCrt")));
        }
    }

    @VisibleForTesting
    protected void buscarInformacoesIntegracao(Element elEmitente, ParametroEmitente parametro) {
        Element integracao = getElement(elEmitente, "integracao");
        // When the "integracao" section is absent, the parameters keep whatever values they were
        // loaded with, or their defaults if newly created.
        if (integracao != null) {
            buscarInformacoesIntegracaoPrefeitura(integracao, parametro);
            buscarInformacoesIntegracaoSistema(integracao, parametro);
            buscarInformacoesIntegracaoRetorno(integracao, parametro);
        }
    }

    private void buscarInformacoesIntegracaoPrefeitura(Element integracao, ParametroEmitente parametro) {
        parametro.setTempoFormacaoLote(getStringAsInt(getElementValue(integracao, "tempoFormacaoLote")));
        parametro.setTempoConsultaStatus(getStringAsInt(getElementValue(integracao, "tempoConsultaStatus")));
        parametro.setTempoContingencia(getStringAsInt(getElementValue(integracao, "tempoContingencia")));
        parametro.setEnvioSincrono(getStringAsBoolean(getElementValue(integracao, "envioSincrono")));
        // The XML element "situacaoManual" feeds the manual-change flag, so the two names differ.
        parametro.setAlteracaoManual(getStringAsBoolean(getElementValue(integracao, "situacaoManual")));
        parametro.setNotificarEmitenteQuandoInativo(getStringAsBoolean(
                getElementValue(integracao, "notificarInativo")));
        parametro.setNotificarProblemaEnvioDocumentos(getStringAsBoolean(
                getElementValue(integracao, "notificarProblemas")));
        parametro.setNotificarNotaSequencial(getStringAsBoolean(
                getElementValue(integracao, "notificarSequencial")));
        parametro.setCertificadoDigital(getStringAsBoolean(getElementValue(integracao, "certificadoDigital")));
    }

    private void buscarInformacoesIntegracaoSistema(Element integracao, ParametroEmitente parametro) {
        // The environment can be given either as a number or as a constant name; getTipoAmbiente
        // resolves both forms.
        parametro.setTipoAmbiente(getTipoAmbiente(getElementValue(integracao, "ambiente")));
        parametro.setSchemaPackage(getString(getElementValue(integracao, "schema")));
        parametro.setUsuarioUrl(getString(getElementValue(integracao, "usuarioUrl")));
        parametro.setSenhaUrl(getString(getElementValue(integracao, "senhaUrl")));
        parametro.setEnvia0(getStringAsBoolean(getElementValue(integracao, "enviaZeroNfd")));
        parametro.setChavePrivada(getString(getElementValue(integracao, "chavePrivada")));
        parametro.setIntegracaoOffLine(getStringAsBoolean(getElementValue(integracao, "integracaoOffLine")));
        parametro.setDiretorioExportacaoOffLine(getString(getElementValue(integracao, "diretorioExportacaoOffLine")));
    }

    private void buscarInformacoesIntegracaoRetorno(Element integracao, ParametroEmitente parametro) {
        parametro.setFormaIntegracao(getString(getElementValue(integracao, "formaIntegracao")));
        parametro.setDiretorioRetorno(getString(getElementValue(integracao, "diretorioRetorno")));
        // The return settings are split by channel (HTTP URL, database script, EDI). Each helper
        // reads its own elements from the same integracao section.
        buscarInformacoesIntegracaoRetornoUrl(integracao, parametro);
        buscarInformacoesIntegracaoRetornoScript(integracao, parametro);
        buscarInformacoesIntegracaoRetornoEdi(integracao, parametro);
    }

    private void buscarInformacoesIntegracaoRetornoUrl(Element integracao,
            ParametroEmitente parametro) {
        // Only "0" selects GET; any other non-blank value, such as "1" or "POST", selects POST.
        parametro.setMetodoRequisicaoHttp(getMetodoHttp(getElementValue(integracao, "urlMetodoHttp")));
        parametro.setUrlRetornoAutorizada(getString(getElementValue(integracao, "urlAutorizacaoEnvio")));
        parametro.setUrlRetornoRejeitada(getString(getElementValue(integracao, "urlRejeicaoEnvio")));
        parametro.setUrlErroGeracaoArquivoEnvio(getString(getElementValue(integracao, "urlErroGeracaoEnvio")));
        parametro.setUrlRetornoCancelada(getString(getElementValue(integracao, "urlCancelamento")));
        parametro.setUrlErroGeracaoArquivoCancelamento(getString(getElementValue(integracao, "urlErroCancelamento")));
    }

    private void buscarInformacoesIntegracaoRetornoScript(Element integracao, ParametroEmitente parametro) {
        // These elements describe a database connection for return scripts. The database type and
        // port are integers, and the rest are plain strings.
        parametro.setBancoRetorno(getStringAsInteger(getElementValue(integracao, "tipoBD")));
        parametro.setHostBanco(getString(getElementValue(integracao, "servidorBD")));
        parametro.setPortaBanco(getStringAsInteger(getElementValue(integracao, "portaBD")));
        parametro.setInstanciaBanco(getString(getElementValue(integracao, "nomeBD")));
        parametro.setUsuarioConexao(getString(getElementValue(integracao, "usuarioBD")));
        parametro.setSenhaConexao(getString(getElementValue(integracao, "senhaBD")));
        parametro.setUrlConexao(getString(getElementValue(integracao, "urlBD")));
        // Scripts are read with getElementCData, which suggests they are CDATA content, unlike
        // every other field read by getElementValue.
        parametro.setScriptRetornoAutorizada(getElementCData(integracao, "scriptAutorizacaoEnvio"));
        parametro.setScriptRetornoRejeitada(getElementCData(integracao, "scriptRejeicaoEnvio"));
        parametro.setScriptErroGeracaoArquivoEnvio(getElementCData(integracao, "scriptErroGeracaoEnvio"));
        parametro.setScriptRetornoCancelada(getElementCData(integracao, "scriptCancelamento"));
        parametro.setScriptErroGeracaoArquivoCancelamento(getElementCData(integracao, "scriptErroCancelamento"));
    }

    private void buscarInformacoesIntegracaoRetornoEdi(Element integracao, ParametroEmitente parametro) {
        parametro.setTipoDocumentoEmissaoEdi(getString(getElementValue(integracao, "tipoDocumentoEmissaoEdi")));
        parametro.setTipoDocumentoCancelamentoEdi(getString(getElementValue(integracao, "tipoDocumentoCancelamentoEdi")));
        parametro.setCnpjEdi(getString(getElementValue(integracao, "cnpjEdi")));
    }

    @VisibleForTesting
    protected void buscarInformacoesEmail(Element envioEmail, ParametroEmail parametro) {
        // General server settings are always applied. The send and cancel message blocks are
        // applied only when their sub-elements are present.
        buscarInformacoesEmailGeral(envioEmail, parametro);
        buscarInformacoesEmailEnvio(envioEmail, parametro);
        buscarInformacoesEmailCancelamento(envioEmail, parametro);
    }

    private void buscarInformacoesEmailGeral(Element envioEmail, ParametroEmail parametro) {
        parametro.setServidor(getString(getElementValue(envioEmail, "servidor")));
        // The port goes through getStringAsInt, while the protocol is reduced to a single char by
        // getStringAsChar.
        parametro.setPorta(getStringAsInt(getElementValue(envioEmail, "porta")));
        parametro.setProtocolo(getStringAsChar(getElementValue(envioEmail, "protocolo")));
        parametro.setUsuario(getString(getElementValue(envioEmail, "usuario")));
        parametro.setSenha(getString(getElementValue(envioEmail, "senha")));
        parametro.setSSL(getStringAsBoolean(getElementValue(envioEmail, "ssl")));
        parametro.setTLS(getStringAsBoolean(getElementValue(envioEmail, "tls")));
        parametro.setConfirmaRecebimento(getStringAsBoolean(
                getElementValue(envioEmail, "confirmacaoRecebimento")));
        parametro.setConfirmaLeitura(getStringAsBoolean(
                getElementValue(envioEmail, "confirmacaoLeitura")));
    }

    private void buscarInformacoesEmailEnvio(Element envioEmail, ParametroEmail parametro) {
        Element mensagemEnvio = getElement(envioEmail, "mensagemEnvio");
        if (mensagemEnvio != null) {
            // These fields fill the send-message settings. The cancellation block below reuses the
            // same child names ("ativo", "remetente", "apelido", "cco", "titulo", "texto") but
            // writes separate fields.
            parametro.setAtivo(getStringAsBoolean(
                    getElementValue(mensagemEnvio, "ativo")));
            parametro.setRemetente(getString(
                    getElementValue(mensagemEnvio, "remetente")));
            parametro.setApelidoRemetenteEnvio(getString(
                    getElementValue(mensagemEnvio, "apelido")));
            parametro.setCcoEnvio(getString(
                    getElementValue(mensagemEnvio, "cco")));
            parametro.setTitulo(getString(
                    getElementValue(mensagemEnvio, "titulo")));
            parametro.setTexto(getString(
                    getElementValue(mensagemEnvio, "texto")));
            // The "tipoAnexo" element sets the send type through getStringAsCharacter, unlike the
            // protocol, which uses getStringAsChar.
            parametro.setTipoEnvio(getStringAsCharacter(
                    getElementValue(mensagemEnvio, "tipoAnexo")));
        }
    }

    private void buscarInformacoesEmailCancelamento(Element envioEmail, ParametroEmail parametro) {
        Element mensagemCancelamento = getElement(envioEmail, "mensagemCancelamento");
        if (mensagemCancelamento != null) {
            parametro.setAtivoCancelamento(getStringAsBoolean(
                    getElementValue(mensagemCancelamento, "ativo")));
            parametro.setRemetenteCancelamento(getString(
                    getElementValue(mensagemCancelamento, "remetente")));
            parametro.setApelidoRemetenteCancelamento(getString(
                    getElementValue(mensagemCancelamento, "apelido")));
            parametro.setCcoCanc(getString(
                    getElementValue(mensagemCancelamento, "cco")));
            parametro.setTituloCancelamento(getString(
                    getElementValue(mensagemCancelamento, "titulo")));
            parametro.setTextoCancelamento(getString(
                    getElementValue(mensagemCancelamento, "texto")));
        }
    }

    private int gravarEmitente(Emitente emitente, Integer codigo) {
        EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
        try {
            // A code below 1 marks an issuer not yet stored: it gets a code and is inserted.
            // Otherwise it is updated in place.
            if (emitente.getCodigo() < 1) {
                emitente.setCodigo(buscarCodigoEmitente(emitenteDAO, codigo));
                emitenteDAO.inserir(emitente);
            } else {
                emitenteDAO.atualizar(emitente);
            }
        } catch (SQLException e) {
            // On SQLException the issuer code is still returned, so the dependent records are
            // written under that code even if the insert failed.
            LOGGER.debug(e.getMessage(), e);
        }
        return emitente.getCodigo();
    }

    private Emitente buscarEmitente(Integer codigo, Long cnpj) {
        EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
        Emitente emitente = null;

        // Lookup order is code first, then CNPJ. An issuer whose XML code is unknown can still
        // match an existing row by CNPJ and is then treated as existing.
        if (codigo != null) {
            try {
                emitente = emitenteDAO.getEmitenteByCodigo(codigo);
            } catch (SQLException e) {
                LOGGER.debug(e.getMessage(), e);
            }
        }

        if (emitente == null) {
            try {
                emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
            } catch (SQLException e) {
                LOGGER.debug(e.getMessage(), e);
            }
        }

        if (emitente == null) {
            // A fresh instance from the DAO stands for "not found". The rest of the import
            // recognises it by its code being below 1.
            emitente = emitenteDAO.newInstance();
        }

        return emitente;
    }

    private int buscarCodigoEmitente(EmitenteDAO emitenteDAO, Integer codigo) {
        // A positive XML code is kept as is, e.g. codigo="15" becomes 15. A missing, zero or
        // negative code takes the DAO's next id number instead.
        if (codigo != null && codigo > 0) {
            return codigo;
        } else {
            return emitenteDAO.getNextIdNumber();
        }
    }

    private void gravarAnexoEmitente(AnexoEmitente anexoEmitente) {
        AnexoEmitenteDAO anexoEmitenteDAO = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO();
        try {
            // The attachment row is loaded by issuer code in buscarAnexoEmitente and written back
            // here through atualizar.
            anexoEmitenteDAO.atualizar(anexoEmitente);
        } catch (SQLException e) {
            LOGGER.debug(e.getMessage(), e);
        }
    }

    /**
     * Returns null when the DAO throws SQLException, because the exception is only logged.
     */
    private AnexoEmitente buscarAnexoEmitente(int codemi) {
        AnexoEmitenteDAO anexoEmitenteDAO = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO();
        AnexoEmitente anexoEmitente = null;
        try {
            anexoEmitente = anexoEmitenteDAO.getAnexoEmitenteByCodigo(codemi);
        } catch (SQLException e) {
            LOGGER.debug(e.getMessage(), e);
        }
        return anexoEmitente;
    }

    private void gravarParametroEmitente(int codemi, ParametroEmitente parametro) {
        ParametroEmitenteDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroDAO();
        try {
            // Same rule as for the issuer: a parameter record whose issuer code is below 1 is new,
            // so it is linked to codemi and inserted. Otherwise it is updated.
            if (parametro.getCodigoEmitente() < 1) {
                parametro.setCodigoEmitente(codemi);
                parametroDAO.inserir(parametro);
            } else {
                parametroDAO.atualizar(parametro);
            }
        } catch (SQLException e) {
            LOGGER.debug(e.getMessage(), e);
        }
    }

    private ParametroEmitente buscarParametroEmitente(Emitente emitente) {
        ParametroEmitenteDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroDAO();
        ParametroEmitente parametro = null;
        // Parameters already attached to the issuer object are preferred over a database read, so
        // an existing issuer reuses them without another query.
        if (emitente.getParametro() != null) {
            parametro = emitente.getParametro();
        } else {
            try {
                parametro = parametroDAO.getParametroByCodigo(emitente.getCodigo());
            } catch (SQLException e) {
                LOGGER.debug(e.getMessage(), e);
            }
        }

        // Both a database miss and a SQLException end here with a fresh instance, which
        // gravarParametroEmitente will then insert.
        if (parametro == null) {
            parametro = parametroDAO.newInstance();
        }

        return parametro;
    }

    private void gravarParametroEmail(int codemi, ParametroEmail parametro) {
        ParametroEmailDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroEmailDAO();
        try {
            // A fresh instance from buscarParametroEmail has an issuer code below 1 and is
            // inserted under codemi. A loaded one is updated.
            if (parametro.getCodigoEmitente() < 1) {
                parametro.setCodigoEmitente(codemi);
                parametroDAO.inserir(parametro);
            } else {
                parametroDAO.atualizar(parametro);
            }
        } catch (SQLException e) {
            LOGGER.debug(e.getMessage(), e);
        }
    }

    private ParametroEmail buscarParametroEmail(int codemi) {
        ParametroEmailDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroEmailDAO();
        ParametroEmail parametro = null;
        try {
            parametro = parametroDAO.getParametroByCodigo(codemi);
        } catch (SQLException e) {
            LOGGER.debug(e.getMessage(), e);
        }

        if (parametro == null) {
            parametro = parametroDAO.newInstance();
        }

        return parametro;
    }

    private void buscarInformacoesMunicipio(Emitente emitente) {
        MunicipioDAO municipioDAO = AbstractDAOFactory.getFactory().getMunicipioDAO();
        // Called only when the XML gave no municipality name. The name comes from the municipality
        // table using the code already set on the issuer.
        emitente.setMunicipio(municipioDAO.retornarNomeMunicipioByCodigo(emitente.getCodigoMunicipio()));
    }

    private boolean documentoEstaValido(Element elEmitente) {
        // One validator is shared by all three sections; each field is judged only by its node
        // name and text content.
        ImportadorEmitenteValidator validator = new ImportadorEmitenteValidator();

        // A section missing from the XML counts as valid, so only sections that are present can
        // reject the document.
        boolean cadastroValido = validarCamposElemento(validator, getElement(elEmitente, "cadastro"));
        boolean certificadoValido = validarCamposElemento(validator, getElement(elEmitente, "certificado"));
        boolean integracaoValido = validarCamposElemento(validator, getElement(elEmitente, "integracao"));

        return cadastroValido && certificadoValido && integracaoValido;
    }

    private boolean podeInserirOuAtualizar(Emitente emitente) {
        // True for a new issuer (code below 1), or for an existing one (code above 0) only when
        // overwriting is on. For example, code 7 with sobrescrever false yields false.
        return emitente.getCodigo() < 1 || (emitente.getCodigo() > 0 && sobrescrever);
    }

    private byte[] toByteArray(String logoString) {
        byte[] logoBytes = null;

        if(StringUtils.isNotBlank(logoString)) {
            // Each part is trimmed and parsed as a signed byte, e.g. "12, -3,127" becomes {12, -3,
            // 127}. A part outside -128..127, such as "200", makes Byte.parseByte throw
            // NumberFormatException, which ends the import in importar's catch.
            String[] logoPartes = logoString.split(",");
            logoBytes = new byte[logoPartes.length];
            for(int p = 0, len = logoPartes.length; p < len; p++) {
                byte bt = Byte.parseByte(logoPartes[p].trim());
                logoBytes[p] = bt;
            }
        }

        return logoBytes;
    }

    private TipoAmbiente getTipoAmbiente(String tipo) {
        TipoAmbiente tipoAmbiente = null;
        // A numeric value such as "1" is resolved through TipoAmbiente.get. Any other non-blank
        // text is treated as a constant name for valueOf, and a blank value gives null.
        if(NumberUtils.isParsable(tipo)) {
            tipoAmbiente = TipoAmbiente.get(Integer.valueOf(tipo));
        } else if(StringUtils.isNotBlank(tipo)) {
            tipoAmbiente = TipoAmbiente.valueOf(tipo);
        }
        return tipoAmbiente;
    }

    private boolean validarCamposElemento(ImportadorEmitenteValidator validator, Element element) {
        boolean valido = true;

        // getChildNodes also returns text nodes, such as whitespace between elements, so the
        // validator receives their "#text" node names as well as real fields.
        if(element != null && element.hasChildNodes()) {
            NodeList children = element.getChildNodes();
            for(int c = 0, len = children.getLength(); c < len; c++) {
                Node child = children.item(c);
                // validateField runs before validarElemento, so every child is still passed to the
                // validator after an earlier failure. Only the accumulated result stops changing.
                valido = validarElemento(valido, validator.validateField(
                        child.getNodeName(), child.getTextContent()));
            }
        }

        return valido;
    }

    private boolean validarElemento(boolean valido, boolean campoValido) {
        // The result only moves from true to false: (true, false) gives false, and (false, true)
        // stays false.
        if(valido) {
            valido = campoValido;
        }
        return valido;
    }

    private ParametroEmitente.MetodoRequisicaoHTTP getMetodoHttp(String metodo) {
        if(StringUtils.isNotBlank(metodo)) {
            // Any non-blank value other than exactly "0" maps to POST, including " 0" with a
            // leading space.
            return "0".equals(metodo) ? ParametroEmitente.MetodoRequisicaoHTTP.GET
                    : ParametroEmitente.MetodoRequisicaoHTTP.POST;
        }

        // null here means the element was missing or blank, so setMetodoRequisicaoHttp receives
        // null.
        return null;
    }
}
