/*
 * Manages software licences: it turns signed licence keys into Licenca records, checks each one
 * against an embedded X.509 certificate, an expiry date and the system version, and stores them
 * through LicencaDAO. The public validation methods first test the licences already stored. When
 * none passes, some of them call sincronizar, which fetches keys from a SOAP licence server,
 * replaces the stored licences and checks again, then marks the emitente or parameter inactive if
 * it still fails. The static initializer loads the certificate and builds two machine identifiers,
 * ID_ATUALIZACAO and the MAC-based INSTALACAO, which are sent to the server and, for licences
 * without a CNPJ, built into the signed data.
 */
package com.evbenix.sped.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LicencaDAO;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.util.HttpUtils;
import com.evbenix.sped.webservice.util.NFSECredentials;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPMessage;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.Base64;

/**
 * Lazy singleton reached through getInstance. The DAO is per instance, while the certificate and
 * machine identifiers are static and shared.
 */
public class LicencaManager {

    private static final Logger LOGGER = Logger.getLogger(LicencaManager.class);
    /**
     * SimpleDateFormat keeps mutable state between calls, which is why chaveToLicenca locks on
     * this instance while parsing. The pattern gives eight digits, for example 5 March 2024
     * becomes "05032024".
     */
    private static final DateFormat SDF = new SimpleDateFormat("ddMMyyyy");
    /**
     * Fixed-width fields of the signed payload: the product code is 3 digits (5 becomes "005"),
     * the quantity 7 and the CNPJ 14, each left-padded with zeros.
     */
    private static final NumberFormat PROD = new DecimalFormat("000");
    private static final NumberFormat NF_QUANTIDADE = new DecimalFormat("0000000");
    private static final NumberFormat NF_CNPJ = new DecimalFormat("00000000000000");
    private static final String CONTENT_TYPE = "text/xml";
    private static final String CHARSET = "UTF-8";
    private static final String INVALID_FORMAT = "Formato da chave invalido";
    /**
     * Base64 text of the hyphen-separated MAC address of the first active interface. It stays null
     * when no interface qualifies.
     */
    public static String INSTALACAO;
    protected static LicencaManager INSTANCE = null;
    private static final X509Certificate CERTIFICATE;
    private static final String ID_ATUALIZACAO;
    private static final String WS_PATH;
    private static final String WS_NAMESPACE;
    /**
     * Created when the instance is constructed, so the DAO factory must be ready before the first
     * getInstance call.
     */
    private final LicencaDAO dao = AbstractDAOFactory.getFactory().getLicencaDAO();

    static {
        // Any failure here, whether config, certificate, host lookup or network interfaces, is
        // rethrown unchecked, so the class fails to initialize and can't be used.
        try {
            WS_PATH = ConfigCache.INSTANCE.getString("LICENSE.SITE");
            WS_NAMESPACE = ConfigCache.INSTANCE.getString("LICENSE.NAMESPACE");
            // The MIME decoder skips the embedded \r\n separators, so the certificate text can
            // stay in its line-wrapped form.
            byte[] data = Base64.getMimeDecoder().decode(
                    "MIIDTjCCAjagAwIBAgIEStc1xDANBgkqhkiG9w0BAQUFADBpMQswCQYDVQQGEwJC\r\n"
                    + "UjELMAkGA1UECBMCU0MxETAPBgNVBAcTCEJsdW1lbmF1MRYwFAYDVQQKEw1HMktB\r\n"
                    + "IFNpc3RlbWFzMRMwEQYDVQQLEwpUZWNub2xvZ2lhMQ0wCwYDVQQDEwRHMktBMB4X\r\n"
                    + "DTA5MTAxNTE0NDYyOFoXDTE5MDgyNDE0NDYyOFowaTELMAkGA1UEBhMCQlIxCzAJ\r\n"
                    + "BgNVBAgTAlNDMREwDwYDVQQHEwhCbHVtZW5hdTEWMBQGA1UEChMNRzJLQSBTaXN0\r\n"
                    + "ZW1hczETMBEGA1UECxMKVGVjbm9sb2dpYTENMAsGA1UEAxMERzJLQTCCASIwDQYJ\r\n"
                    + "KoZIhvcNAQEBBQADggEPADCCAQoCggEBANe3FnYCLV53xBAxKNrkvFLXyTJXHqpD\r\n"
                    + "VRxC+jI0jebUrUvZyX4pXM9Ur1xu3wURbYLoQWL8ckxdoY4gxv5cFYNPL/se2iZE\r\n"
                    + "jOzRCwmxabXi3gNi06CHnS2Q56TRcdGnTshq5dI+cPNXA7ueGop2s8j8d6RqSiY9\r\n"
                    + "PR1si+e+Db5Ao1ojVUayeZEjfF+XzDbuxjqhf5LTCJ6ePMaJ48aiMpceOMiPAVe9\r\n"
                    + "kfEJ6FKDDrXSlvpoDTzv3S1GyCHgOvC+a4NjllQgXO/b7JShsEemZAnY8Qpa+9JZ\r\n"
                    + "c3bPZMai2AoviU8Gh448EX55tlpS7REDwpKet3yXDY5VpHh6IcqQxZMCAwEAATAN\r\n"
                    + "BgkqhkiG9w0BAQUFAAOCAQEASRw2hOJaRx0Pvw53R8XZcDuzMjZ0EnNrBAg2N4v2\r\n"
                    + "EMh6yIvzA0ZJz8R6WdXYqQtsf+NMChMLVoNDJJrSK30qXema0clY3fwKLZ+lplY4\r\n"
                    + "IG8OZxsHcA7MBYqHvh+yVCf1T0g9wFV/62di56myWCCHy2bFF8Xb23otyoWCDSOa\r\n"
                    + "CQn7m2OnRzHi1qcbszeomjbIYCAQvVC8YEixrdD62qgBDMv7Qkj2DIjgVgMFtozv\r\n"
                    + "As4OSgK9pxITeLVvrwm3ex4wbhpyHMbE7GTTRkdU+1aTrfIm18X+06+BO+9B6S0U\r\n"
                    + "CNcoQ45RD6hKu6U+HQKtMDM+88aFyMbPinAwn1vf6D8GqA==");
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");
            ByteArrayInputStream fis = new ByteArrayInputStream(data);
            CERTIFICATE = (X509Certificate) certificateFactory
                    .generateCertificate(fis);
            // The canonical host name can involve a reverse DNS lookup, so class loading may block
            // on name resolution.
            InetAddress localhost = InetAddress.getLocalHost();
            String nomeMaquina = localhost.getCanonicalHostName();
            LOGGER.debug("Nome da maquina: " + nomeMaquina);

            String usuario = System.getProperty("user.name");
            LOGGER.debug("Usuario: " + usuario);

            String so = System.getProperty("os.name") + " "
                    + System.getProperty("os.version");
            LOGGER.debug("SO: " + so);

            ID_ATUALIZACAO = "[" + nomeMaquina + "\\" + usuario + "\\" + so
                    + "]";
            LOGGER.debug("ID: " + ID_ATUALIZACAO);

            byte[] mac = getMacAddress();
            
            LOGGER.debug("MAC ADDRESS: " + mac);
            String instalacao = "";
            String formattedMAC;
            if (mac != null) {
                // %02X prints each byte as two unsigned hex digits, with a hyphen between bytes
                // but not after the last. For example, bytes 0x00 0x1A 0xFF become "00-1A-FF".
                for (int i = 0; i < mac.length; i++) {
                    formattedMAC = String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : "");
                    instalacao += formattedMAC;
                }
                INSTALACAO = Base64.getMimeEncoder().encodeToString(instalacao.getBytes());
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Protected so a subclass can stand in for the singleton by assigning INSTANCE. Other callers
     * go through getInstance.
     */
    protected LicencaManager() {
    }

    /**
     * Synchronized so that concurrent first calls can't create two instances.
     */
    public static synchronized LicencaManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LicencaManager();
        }
        return INSTANCE;
    }

    /**
     * A null validity means the licence never expires. Otherwise the licence stays valid through
     * the whole expiry day: a validity of 10 March passes until 23:59:59.999 on 10 March and fails
     * from 11 March.
     */
    private boolean validaData(Licenca licenca) {
        Date dataLicenca = licenca.getValidade();
        if (dataLicenca == null) {
            return true;
        } else {
            Calendar cal = new GregorianCalendar();
            cal.setTime(dataLicenca);
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);
            dataLicenca = cal.getTime();

            Date dataAtual = new Date(System.currentTimeMillis());
            if ((dataLicenca != null) && (dataAtual.after(dataLicenca))) {
                return false;
            }
            return true;
        }
    }

    /**
     * Checks the version only for licences of the active product; licences of other products pass.
     * A blank version or "ALL" always passes. A version containing a dot must equal the system
     * version read from ParametroSistema. Any other value passes. A database error fails the
     * check.
     */
    private boolean validaVersao(Licenca licenca) {
        Produto activeProduct = Produto.getActiveProduct();
        if (licenca.getProduto().getCode() == activeProduct.getProductCode()) {
            if ((licenca.getVersao() == null) || (licenca.getVersao().trim().equals(""))) {
                return true;
            } else if (licenca.getVersao().trim().equals("ALL")) {
                return true;
            } else if (licenca.getVersao().indexOf(".") > -1) {
                try {
                    ParametroSistemaDAO ps = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
                    String versaoSistema = ps.getParametroSistema().getVersao();
                    String versaoLicenca = licenca.getVersao();

                    if (licenca.isAtualizaCorretivas()) {
                        versaoSistema = getVersaoBase(versaoSistema);
                        versaoLicenca = getVersaoBase(versaoLicenca);
                    }

                    return versaoLicenca.equals(versaoSistema);
                } catch (SQLException e) {
                    LOGGER.error(e.getMessage(), e);
                    return false;
                }
            }
        }
        return true;
    }

    private String getVersaoBase(String versaoSistema) {
        int lastIndex = 0;
        for (int i = 0; i < 3; i++) {
            lastIndex = versaoSistema.indexOf(".", lastIndex) + 1;
        }

        return versaoSistema.substring(0, ((lastIndex > 0) ? (lastIndex - 1) : versaoSistema.length()));
    }

    /**
     * Rebuilds the exact text the server signed, in the layout chaveToLicenca parses: 20
     * installation characters, 3 product, 1 module, 1 environment, 7 quantity, 14 CNPJ, 8 date,
     * then an optional flag and version. Any difference in a single character makes verification
     * fail.
     */
    private boolean validaAssinatura(Licenca licenca) {
        try {

            String mask = "....................";

            // Licences with a CNPJ use 20 dots here, so they aren't bound to this machine.
            // Licences without one embed INSTALACAO, left-padded with dots to 20 characters.
            String instalacao = "....................";
            if (licenca.getCnpj() == null) {
                instalacao = (INSTALACAO != null ? "....................".substring(0, "....................".length() - INSTALACAO.length()) + INSTALACAO : "....................");
            }

            String produto = PROD.format(licenca.getProduto().getCode());
            // The module digit is always "0". chaveToLicenca skips position 23, so the signature
            // only verifies for keys that have "0" there.
            String modulo = "0";
            String ambiente = (licenca.getAmbiente() != null ? String.valueOf(licenca.getAmbiente()) : "0");
            String quantidade = (licenca.getQuantidade() != null ? NF_QUANTIDADE.format(licenca.getQuantidade()) : "0000000");
            String cnpj = (licenca.getCnpj() != null ? NF_CNPJ.format(licenca.getCnpj()) : "00000000000000");
            String validade = (licenca.getValidade() != null ? SDF.format(licenca.getValidade()) : "00000000");
            // A null flag and an "ALL" version both become empty strings, matching keys of exactly
            // 54 characters. chaveToLicenca sets exactly those values for such keys.
            String atualizaCorretivas = (licenca.isAtualizaCorretivas() != null ? ((licenca.isAtualizaCorretivas()) ? "1" : "0") : "");
            String versao = (licenca.getVersao() != null ? (("ALL".equalsIgnoreCase(licenca.getVersao().trim())) ? "" : licenca.getVersao()) : "");

            StringBuilder dadosLicenca = new StringBuilder();
            dadosLicenca.append(instalacao);
            dadosLicenca.append(produto);
            dadosLicenca.append(modulo);
            dadosLicenca.append(ambiente);
            dadosLicenca.append(quantidade);
            dadosLicenca.append(cnpj);
            dadosLicenca.append(validade);
            dadosLicenca.append(atualizaCorretivas);
            dadosLicenca.append(versao);

            // Verifica a assinatura sobre o Base64 com quebras de linha e, se falhar, sem elas
            PublicKey chavePublica = CERTIFICATE.getPublicKey();
            Signature rsa = Signature.getInstance("SHA1withRSA");
            rsa.initVerify(chavePublica);
            // What is signed is the Base64 text of the payload, not the payload itself. The MIME
            // encoder inserts \r\n every 76 characters, so a 54-byte payload (72 characters) has
            // no break, but a longer one, say 62 bytes or 84 characters, does. That is why two
            // forms are tried.
            String encode = Base64.getMimeEncoder().encodeToString(dadosLicenca.toString().getBytes());
            String encode2 = encode.replaceAll("\r", "").replaceAll("\n", "");
            // getBytes without a charset uses the platform default. This is harmless for ASCII
            // Base64 text but matters for the payload encoded two lines above.
            rsa.update(encode.getBytes());
            byte[] sign = Base64.getMimeDecoder().decode(licenca.getAssinatura());
            boolean verify = rsa.verify(sign);
            if (verify) {
                return verify;
            }

            // Second attempt, over the same Base64 text with every line break removed.
            rsa = Signature.getInstance("SHA1withRSA");
            rsa.initVerify(chavePublica);
            rsa.update(encode2.getBytes());
            sign = Base64.getMimeDecoder().decode(licenca.getAssinatura());
            return rsa.verify(sign);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Checks run in the order signature, date, version, and the first failure is logged by name. A
     * null licence yields false without any log entry.
     */
    private boolean validaLicenca(Licenca licenca) {
        // %1s and %2s are plain %s conversions with width 1, so they place the licence's toString
        // and the failed check name unchanged.
        String msg = "Erro na validacao da licenca %1s: %2s invalida";
        boolean valid = false;
        if (licenca != null) {
            if (validaAssinatura(licenca)) {
                if (validaData(licenca)) {
                    if (validaVersao(licenca)) {
                        valid = true;
                    } else {
                        LOGGER.error(String.format(msg, licenca, "versão"));
                    }
                } else {
                    LOGGER.error(String.format(msg, licenca, "data"));
                }
            } else {
                LOGGER.error(String.format(msg, licenca, "assinatura"));
            }
        }

        return valid;
    }

    /**
     * Tries the stored licences, then a server sync, then the stored licences again. Sync errors
     * are only logged. If both checks fail, the emitente is marked inactive and persisted; a
     * failed update is logged, and the method still returns false.
     */
    public boolean validarServer(Emitente emitente) {
        if (validarEmitente(emitente)) {
            return true;
        }

        try {
            getInstance().sincronizar(emitente);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        if (validarEmitente(emitente)) {
            return true;
        }

        emitente.setAtivo(false);

        try {
            AbstractDAOFactory.getFactory().getEmitenteDAO().atualizar(emitente);
        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return false;
    }

    /**
     * True if any stored licence for the active product passes every check, whatever its position
     * in the list.
     */
    private boolean validarEmitente(Emitente emitente) {
        List<Licenca> licencasDisponiveis = dao.retornarLicencas(emitente, Licenca.Produto.getProdutoByCode(Produto.getActiveProduct().getProductCode()), null, null);
        if (licencasDisponiveis != null) {
            for (Licenca licenca : licencasDisponiveis) {
                if (validaLicenca(licenca)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same sync-and-retry pattern as validarServer, but per environment, and a failure deactivates
     * the entry parameter instead of the emitente. Only the licence chosen by
     * retornarLicencaDisponivel is checked, and that choice is already a valid one whenever the
     * list holds one.
     */
    public boolean validarProduto(ParametroEmitenteEntrada parametro, Licenca.Produto produto) {
        Emitente emitente = parametro.getEmitenteParametroEntrada();

        List<Licenca> licencasDisponiveisV1 = dao.retornarLicencas(emitente, produto, Integer.valueOf(parametro.getTipoAmbiente()), null, null);
        Licenca licencaV1 = retornarLicencaDisponivel(licencasDisponiveisV1);
        boolean valid = false;
        if (validaLicenca(licencaV1)) {
            valid = true;
        }

        if (!valid) {
            try {
                getInstance().sincronizar(emitente);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }

            List<Licenca> licencasDisponiveisV2 = dao.retornarLicencas(emitente, produto, Integer.valueOf(parametro.getTipoAmbiente()), null, null);
            Licenca licencaV2 = retornarLicencaDisponivel(licencasDisponiveisV2);

            if (validaLicenca(licencaV2)) {
                valid = true;
            } else {
                parametro.setAtivo(false);
                try {
                    AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO().atualizar(parametro);
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }
        }

        return valid;
    }

    /**
     * Only reads stored data: it never syncs and never deactivates anything.
     */
    public boolean validarProduto(Emitente emitente, Licenca.Produto produto) {
        List<Licenca> licencasDisponiveis = dao.retornarLicencas(emitente, produto, null, null);
        Licenca licenca = retornarLicencaDisponivel(licencasDisponiveis);

        boolean valid = false;
        if (validaLicenca(licenca)) {
            valid = true;
        }

        return valid;
    }

    /**
     * May return a licence that fails validation, because of the fallback in
     * retornarLicencaDisponivel. Callers that need a usable licence must validate it themselves.
     */
    public Licenca getLicencaModulo(Emitente emitente, Licenca.Produto modulo) {
        List<Licenca> licencasDisponiveis = dao.retornarLicencas(emitente, modulo, null, null);
        return retornarLicencaDisponivel(licencasDisponiveis);
    }
    
    /**
     * Same choice rule as getLicencaModulo, applied to the active product.
     */
    public Licenca getLicencaServer(Emitente emitente) {
        List<Licenca> licencasDisponiveis = dao.retornarLicencas(emitente, Licenca.Produto.getProdutoByCode(Produto.getActiveProduct().getProductCode()), null, null);
        return retornarLicencaDisponivel(licencasDisponiveis);
    }

    /**
     * Returns the first licence that validates, otherwise the first in the list, so [invalid A,
     * valid B] gives B and [invalid A, invalid B] gives A. It returns null only for a null or
     * empty list.
     */
    private Licenca retornarLicencaDisponivel(List<Licenca> licencasDisponiveis) {
        Licenca retorno = null;

        if ((licencasDisponiveis != null) && (!licencasDisponiveis.isEmpty())) {
            for (Licenca licenca : licencasDisponiveis) {
                if (validaLicenca(licenca)) {
                    retorno = licenca;
                    break;
                }
            }

            if (retorno == null) {
                retorno = licencasDisponiveis.get(0);
            }

            return retorno;

        } else {
            return retorno;
        }
    }

    /**
     * The key list is fetched before any local licence is removed, so a failed server call leaves
     * the stored licences as they were. After that, stored licences whose product code appears in
     * getCodProdutos are deleted and rebuilt from the keys. The proxy properties exist only for
     * the duration of the try block.
     */
    public synchronized void sincronizar(Emitente emitente) throws Exception {
        try {
            defineProxy();
            LOGGER.info("Iniciando sincronização com servidor ACME para emitente " + emitente.getRazaoSocial());

            List<String> chavesDisponiveis = retornarChavesDisponiveis(emitente);

            List<Licenca> licencas = dao.retornarLicencas(emitente, null, null, null);
            for (Licenca licenca : licencas) {
                for (String codigoProd : getCodProdutos()) {
                    if (codigoProd.equals(String.valueOf(licenca.getProduto().getCode()))) {
                        dao.remover(licenca);
                    }
                }
            }

            // Each key is stored first and confirmed afterwards, so the server hears only of keys
            // that parsed, verified and were saved. A failure on one key is logged and the loop
            // moves on to the next.
            for (String chave : chavesDisponiveis) {
                try {
                    LOGGER.debug("Atualizando chave " + chave);
                    atualizarLicencaPorChave(chave);
                    confirmarAtualizacao(chave);
                    LOGGER.debug("Chave atualizada");
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }

        } finally {
            removeProxy();
        }
        LOGGER.info("Sincronização efetuada para emitente " + emitente.getRazaoSocial());
    }

    /**
     * The server's reply is discarded; only a bad HTTP status raises an error.
     */
    private void confirmarAtualizacao(String chave) throws Exception {
        String soapAction = "confirmarAtualizacao";
        callLicenseServer(soapAction, getUpdateMessage(soapAction, chave));

    }

    /**
     * Sends the installation, CNPJ and active product code, then reads every element named
     * "return" in any namespace. Text starting with "0 :" is treated as a server message and only
     * logged, blank entries log a warning, and everything else is taken as a key.
     */
    public List<String> retornarChavesDisponiveis(Emitente emitente) throws Exception {
        String soapAction = "retornarLicencasDisponiveis";

        List<String> disponibleLicenses = new ArrayList<>();
        String licensesString = callLicenseServer(soapAction, getListMessage(soapAction, emitente.getCnpj(), Produto.getActiveProduct().getProductCode()));
        if (StringUtils.isNoneBlank(licensesString)) {
            Document licensesDocument = FilaScanner.createDocument(licensesString);
            if (licensesDocument != null) {
                NodeList licenses = licensesDocument.getElementsByTagNameNS("*", "return");
                for (int l = 0; l < licenses.getLength(); l++) {
                    Node license = licenses.item(l);
                    if (license != null && !StringUtils.defaultIfBlank(license.getTextContent(), "").isEmpty()) {
                        if (StringUtils.startsWith(license.getTextContent(), "0 :")) {
                            LOGGER.warn(license.getTextContent());
                        } else {
                            disponibleLicenses.add(license.getTextContent());
                        }
                    } else {
                        LOGGER.warn("Licença não encontrada para o CNPJ - " + (emitente != null ? emitente.getCnpj() : "nulo"));
                    }
                }
            }
        }
        return disponibleLicenses;
    }

    /**
     * chaveToLicenca throws IllegalArgumentException for a malformed or badly signed key, before
     * anything is written. The stored row is matched on CNPJ, product, environment and version, so
     * a key with a new version inserts a new row rather than updating the old one.
     */
    public void atualizarLicencaPorChave(String chave) {
        Licenca novaLicenca = chaveToLicenca(chave);
        Licenca licenca = dao.getLicenca(novaLicenca.getCnpj(), novaLicenca.getProduto(), novaLicenca.getAmbiente(), novaLicenca.getVersao());
        boolean inserir = (licenca == null);
        if (inserir) {
            licenca = dao.newInstance();
        }

        licenca.setAmbiente(novaLicenca.getAmbiente());
        licenca.setAssinatura(novaLicenca.getAssinatura());
        licenca.setCnpj(novaLicenca.getCnpj());
        licenca.setProduto(novaLicenca.getProduto());
        licenca.setQuantidade(novaLicenca.getQuantidade());
        licenca.setValidade(novaLicenca.getValidade());
        licenca.setAtualizaCorretivas(novaLicenca.isAtualizaCorretivas());
        licenca.setVersao(novaLicenca.getVersao());

        if (inserir) {
            dao.inserir(licenca);
        } else {
            dao.atualizar(licenca);
        }
    }

    /**
     * Reads a comma-separated list from the LICENSE.CODES setting. When the setting is blank,
     * every Licenca.Produto code is used: codes 1 and 5 build "1,5,", the trailing comma is cut,
     * and the result is ["1","5"].
     */
    private String[] getCodProdutos() {
        String propCodes = ConfigCache.INSTANCE.getString("LICENSE.CODES");
        if (StringUtils.isBlank(propCodes)) {
            StringBuilder builder = new StringBuilder();
            for (Licenca.Produto prod : Licenca.Produto.values()) {
                builder.append(prod.getCode() + ",");
            }
            propCodes = builder.toString().substring(0, builder.toString().length() - 1);
        }
        return propCodes.split(",");
    }

    // Chave no formato "<dados em Base64>;<assinatura>", com campos em posicoes fixas
    private Licenca chaveToLicenca(String chave) {
        // Exactly one ';' is required; keys with none or with extra separators are rejected.
        if (StringUtils.isBlank(chave)) {
            throw new IllegalArgumentException(INVALID_FORMAT);
        }
        String[] split = chave.split(";");
        if ((split == null) || (split.length != 2)) {
            throw new IllegalArgumentException(INVALID_FORMAT);
        }
        String licencaStr;
        try {
            licencaStr = new String(Base64.getMimeDecoder().decode(split[0]));
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            throw new IllegalArgumentException(INVALID_FORMAT);
        }
        String assinaturaStr = split[1];
        Licenca licenca = new Licenca();
        // The offsets match the layout in validaAssinatura. The first 20 characters (installation)
        // and position 23 (module) are not read here, because validaAssinatura rebuilds them
        // itself.
        licenca.setProduto(Licenca.Produto.getProdutoByCode(Integer.parseInt(licencaStr.substring(20, 23))));
        licenca.setAmbiente(Integer.parseInt(licencaStr.substring(24, 25)));
        Long quantidade = Long.parseLong(licencaStr.substring(25, 32));
        // A quantity of zero is left null, which validaAssinatura turns back into "0000000", so
        // the payload round-trips.
        if (quantidade > 0) {
            licenca.setQuantidade(quantidade);
        }
        licenca.setCnpj(Long.parseLong(licencaStr.substring(32, 46)));
        String data = licencaStr.substring(46, 54);
        synchronized (SDF) {
            try {
                // "00000000" means no expiry and is stored as null; validaAssinatura writes null
                // back as "00000000".
                licenca.setValidade(("00000000".equalsIgnoreCase(StringUtils.defaultIfBlank(data, "00000000"))) ? null : SDF.parse(data));
            } catch (ParseException e) {
                LOGGER.error(e.getMessage(), e);
                throw new IllegalArgumentException(INVALID_FORMAT);
            }
        }
        if (licencaStr.length() > 54) {
            // Position 54 is the corrective-update flag, true only for '1', and everything after
            // it is the version.
            licenca.setAtualizaCorretivas(licencaStr.substring(54, 55).charAt(0) == '1');
            licenca.setVersao(licencaStr.substring(55));
        } else {
            licenca.setAtualizaCorretivas(null);
            licenca.setVersao("ALL");
        }
        licenca.setAssinatura(assinaturaStr);
        // The signature is verified over the fields just parsed, so a key whose data was changed
        // is rejected before it reaches the DAO.
        if (!validaAssinatura(licenca)) {
            throw new IllegalArgumentException("Assinatura invalida");
        }
        return licenca;
    }

    /**
     * Sets JVM-wide system properties that every HTTP connection in the process can see until
     * removeProxy runs. They are set only when host, user, password and port are all present. If
     * decoding the password fails, the error is logged and the stored value is kept.
     */
    private static void defineProxy() throws SQLException {
        ParametroSistemaDAO paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
        ParametroSistema param = paramDAO.getParametroSistema();

        String host = param.getServer();
        Integer porta = param.getPort();
        String usuario = param.getUser();
        String senha = param.getPassword();
        try {
            if (StringUtils.isNotBlank(senha)) {
                senha = Cripto.decode(param.getPassword());
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        if (StringUtils.isNotBlank(host) && StringUtils.isNotBlank(usuario)
                && StringUtils.isNotBlank(senha) && (porta != null)) {
            System.getProperties().put("http.useProxy", "true");
            System.getProperties().put("http.proxyHost", host);
            System.getProperties().put("http.proxyPort", porta.toString());
            System.getProperties().put("http.proxyUser", usuario);
            System.getProperties().put("http.proxyPassword", senha);
        }
    }

    /**
     * Clears the properties whether or not defineProxy set them, and leaves http.useProxy
     * explicitly "false".
     */
    private static void removeProxy() {
        System.getProperties().put("http.useProxy", "false");
        System.getProperties().remove("http.proxyHost");
        System.getProperties().remove("http.proxyPort");
        System.getProperties().remove("http.proxyUser");
        System.getProperties().remove("http.proxyPassword");
    }

    /**
     * Builds a SOAP body <ws:action> holding the key and ID_ATUALIZACAO. Any error is logged and
     * an empty string is returned, which is then posted as is.
     */
    private String getUpdateMessage(String soapAction, String key) {
        String message = "";
        try {
            SOAPMessage soap = MessageFactory.newInstance().createMessage();
            SOAPBody soapBody = soap.getSOAPBody();

            SOAPFactory soapFactory = SOAPFactory.newInstance();
            Name bodyName = soapFactory.createName(soapAction, "ws", WS_NAMESPACE);
            SOAPBodyElement bodyElement = soapBody.addBodyElement(bodyName);

            Name keyName = soapFactory.createName("chave");
            SOAPElement keyElement = bodyElement.addChildElement(keyName);
            keyElement.addTextNode(key);

            Name installName = soapFactory.createName("idAtualizacao");
            SOAPElement installElement = bodyElement.addChildElement(installName);
            installElement.addTextNode(ID_ATUALIZACAO);

            soap.saveChanges();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            soap.writeTo(out);
            message = new String(out.toByteArray());
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return message;
    }

    /**
     * A null CNPJ or product is sent as "0". The serialized message is decoded with the platform
     * default charset, even though it is later posted as UTF-8.
     */
    private String getListMessage(String soapAction, Long cnpj, Integer product) {
        String message = "";
        try {
            SOAPMessage soap = MessageFactory.newInstance().createMessage();
            SOAPBody soapBody = soap.getSOAPBody();

            SOAPFactory soapFactory = SOAPFactory.newInstance();
            Name bodyName = soapFactory.createName(soapAction, "ws", WS_NAMESPACE);
            SOAPBodyElement bodyElement = soapBody.addBodyElement(bodyName);

            Name installName = soapFactory.createName("instalacao");
            SOAPElement installElement = bodyElement.addChildElement(installName);
            installElement.addTextNode(INSTALACAO);

            Name cnpjName = soapFactory.createName("cnpj");
            SOAPElement cnpjElement = bodyElement.addChildElement(cnpjName);
            cnpjElement.addTextNode(StringUtils.defaultIfBlank((cnpj != null ? String.valueOf(cnpj) : null), "0"));

            Name productName = soapFactory.createName("codigoProduto");
            SOAPElement productElement = bodyElement.addChildElement(productName);
            productElement.addTextNode(StringUtils.defaultIfBlank((product != null ? String.valueOf(product) : null), "0"));

            soap.saveChanges();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            soap.writeTo(out);
            message = new String(out.toByteArray());
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return message;
    }

    private String callLicenseServer(String soapAction, String message) throws Exception {
        HttpClient client = new HttpClient();

        // HttpUtils gets the proxy settings from getProxySettings, separate from the system
        // properties set in defineProxy.
        HttpUtils.configureHttpClient(client, WS_PATH, getProxySettings());

        PostMethod post = new PostMethod(WS_PATH);
        post.addRequestHeader("Content-Type", CONTENT_TYPE + ";charset="
                + CHARSET);
        post.addRequestHeader("SOAPAction", soapAction);

        StringRequestEntity entity = new StringRequestEntity(message,
                CONTENT_TYPE, CHARSET);

        post.setRequestEntity(entity);

        int statusCode = client.executeMethod(post);
        // Only 200 and 202 count as success. Any other status raises HttpException, with the
        // status line when one exists, followed by the server address.
        if ((200 != statusCode) && (202 != statusCode)) {
            String errorMessage = "";
            if (post.getStatusLine() != null) {
                errorMessage = post.getStatusLine().toString();
            }
            errorMessage += " - Erro ao conectar ao servidor de licencas em: " + WS_PATH;
            throw new HttpException(errorMessage);
        }

        byte[] responseBody = post.getResponseBody();
        // The response is decoded as UTF-8, matching the declared request charset.
        String response = new String(responseBody, Charset.forName(CHARSET));
        post.releaseConnection();

        return response;

    }

    /**
     * Returns null when no proxy server is configured or when reading or decoding the parameters
     * fails, in which case the error is logged.
     */
    private NFSECredentials getProxySettings() {
        NFSECredentials credentials = null;
        try {
            ParametroSistemaDAO paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
            ParametroSistema param = paramDAO.getParametroSistema();
            if (param.getServer() != null) {
                credentials = new NFSECredentials(param.getUser(), Cripto.decode(param.getPassword()), param.getServer(), param.getDomain(), param.getPort());
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        return credentials;
    }

    /**
     * Takes the first interface, in the order NetworkInterface returns them, that is up and has a
     * hardware address. It returns null if none does, which leaves INSTALACAO null.
     */
    private static byte[] getMacAddress() throws SocketException {
        Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
        byte[] mac = null;
        while (nics.hasMoreElements()) {
            NetworkInterface ni = nics.nextElement();
            if (ni != null && ni.getHardwareAddress() != null && ni.isUp()) {
                mac = ni.getHardwareAddress();
                break;
            }
        }

        return mac;
    }

}
