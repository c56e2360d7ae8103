/*
 * Manages product licences for emitters: it verifies stored licences against an embedded X.509
 * certificate and refreshes them from a SOAP licence server. The singleton constructor prepares
 * the trust store, derives an installation id from a network card's hardware address, loads the
 * verifying certificate and, for an HTTPS server not yet verified, registers the server's
 * certificate chain. Each licence is checked by signature, then by expiry date, then by version.
 * When no stored licence passes, the public validators call sincronizar, which replaces local
 * licences with keys fetched from the server, checks them again, and deactivates the emitter or
 * parameter if they still fail. HTTP proxy settings are written to the JVM's system properties
 * only for the length of each server call.
 */
package com.evbenix.sped.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.LicencaDAO;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.util.HttpUtils;
import com.evbenix.sped.webservice.util.NFSECredentials;
import com.telnolia.commons.security.CACertsManager;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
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

public class LicencaManager {
    private static final Logger LOGGER = Logger.getLogger(LicencaManager.class);
    /**
     * Shared date format for the validity field; SimpleDateFormat keeps mutable state, which is
     * why chaveToLicenca locks on it while parsing.
     */
    private static final DateFormat SDF = new SimpleDateFormat("ddMMyyyy");
    /**
     * Pads the product code to three digits, for example 7 becomes "007", so it fills positions 20
     * to 22 of the signed licence text.
     */
    private static final NumberFormat PROD = new DecimalFormat("000");
    /**
     * Seven-digit quantity field, for example 150 becomes "0000150"; chaveToLicenca reads it back
     * from positions 25 to 31.
     */
    private static final NumberFormat NF_QUANTIDADE = new DecimalFormat("0000000");
    /**
     * Fourteen-digit CNPJ field with leading zeros kept, read back from positions 32 to 45.
     */
    private static final NumberFormat NF_CNPJ = new DecimalFormat("00000000000000");
    private static final String ALIAS = "licencasneogrid";
    private static final String CODES = "LICENSE.CODES";
    private static final String NAMESPACE = "LICENSE.NAMESPACE";
    private static final String SITE = "LICENSE.SITE";
    private static final String VERIFIED = "LICENSE.VERIFIED";
    private static final String CONTENT_TYPE = "text/xml";
    private static final String CHARSET = "UTF-8";
    private static final String INVALID_FORMAT = "Formato da chave invalido";
    /**
     * Base64 of the hardware address in hex, built by definirInstalacao; it stays null when no
     * suitable interface is found.
     */
    public static String INSTALACAO;
    private static String ID_ATUALIZACAO;
    /**
     * Certificate whose public key verifies every licence signature; it stays null if parsing
     * fails, and validaAssinatura then returns false.
     */
    private static X509Certificate CERTIFICATE;
    protected static LicencaManager INSTANCE = null;
    /**
     * DAO for the licence table, taken from the factory once, when the singleton is built.
     */
    private final LicencaDAO dao = AbstractDAOFactory.getFactory().getLicencaDAO();

    /**
     * The order of these steps matters: the trust store is set up first so
     * verificarServidorLicencas can look for and register aliases in it, and INSTALACAO and
     * CERTIFICATE must exist before any signature check or list request. Every step logs its own
     * failures, so construction always completes.
     */
    protected LicencaManager() {
        try {
            CACertsManager.getInstance().defineTrustedCacerts(CACertsManager.getInstance().getBaseCACertsFile().getCanonicalPath());
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        }

        definirInstalacao();
        definirCertificado();
        verificarServidorLicencas();
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first callers do not build
     * two instances and repeat the network and trust-store work.
     */
    public static synchronized LicencaManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LicencaManager();
        }
        return INSTANCE;
    }

    /**
     * Fills ID_ATUALIZACAO and INSTALACAO. Any failure is only logged, which can leave INSTALACAO
     * null; the list request then sends no installation id, and signatures are checked with a
     * plain dot mask.
     */
    private void definirInstalacao() {
        try {
            InetAddress localhost = InetAddress.getLocalHost();
            String nomeMaquina = localhost.getCanonicalHostName();
            LOGGER.debug("Nome da maquina: " + nomeMaquina);
            String usuario = System.getProperty("user.name");
            LOGGER.debug("Usuario: " + usuario);
            String so = System.getProperty("os.name") + " " + System.getProperty("os.version");
            LOGGER.debug("SO: " + so);
            ID_ATUALIZACAO = "[" + nomeMaquina + "\\" + usuario + "\\" + so + "]";
            LOGGER.debug("ID: " + ID_ATUALIZACAO);
            byte[] mac = getMacAddress();
            LOGGER.debug("MAC ADDRESS: " + mac);

            // Identificador da instalacao: MAC address em hexadecimal, codificado em Base64
            String instalacao = "";
            if (mac != null) {
                for (int i = 0; i < mac.length; i++) {
                    instalacao += String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : "");
                }
                INSTALACAO = Base64.getMimeEncoder().encodeToString(instalacao.getBytes());
            }
        } catch (UnknownHostException e) {
            LOGGER.error("Falha ao descobrir informacoes do host.", e);
        } catch (SocketException e) {
            LOGGER.error("Falha ao recuperar informacoes do dispositivo de rede", e);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Decodes the embedded PEM body with the MIME decoder, which accepts the CRLF breaks, and
     * parses it as an X.509 certificate that is kept in CERTIFICATE.
     */
    private void definirCertificado() {
        try {
            byte[] data = Base64.getMimeDecoder().decode("MIIDTjCCAjagAwIBAgIEStc1xDANBgkqhkiG9w0BAQUFADBpMQswCQYDVQQGEwJC\r\n" +
                    "UjELMAkGA1UECBMCU0MxETAPBgNVBAcTCEJsdW1lbmF1MRYwFAYDVQQKEw1HMktB\r\n" +
                    "IFNpc3RlbWFzMRMwEQYDVQQLEwpUZWNub2xvZ2lhMQ0wCwYDVQQDEwRHMktBMB4X\r\n" +
                    "DTA5MTAxNTE0NDYyOFoXDTE5MDgyNDE0NDYyOFowaTELMAkGA1UEBhMCQlIxCzAJ\r\n" +
                    "BgNVBAgTAlNDMREwDwYDVQQHEwhCbHVtZW5hdTEWMBQGA1UEChMNRzJLQSBTaXN0\r\n" +
                    "ZW1hczETMBEGA1UECxMKVGVjbm9sb2dpYTENMAsGA1UEAxMERzJLQTCCASIwDQYJ\r\n" +
                    "KoZIhvcNAQEBBQADggEPADCCAQoCggEBANe3FnYCLV53xBAxKNrkvFLXyTJXHqpD\r\n" +
                    "VRxC+jI0jebUrUvZyX4pXM9Ur1xu3wURbYLoQWL8ckxdoY4gxv5cFYNPL/se2iZE\r\n" +
                    "jOzRCwmxabXi3gNi06CHnS2Q56TRcdGnTshq5dI+cPNXA7ueGop2s8j8d6RqSiY9\r\n" +
                    "PR1si+e+Db5Ao1ojVUayeZEjfF+XzDbuxjqhf5LTCJ6ePMaJ48aiMpceOMiPAVe9\r\n" +
                    "kfEJ6FKDDrXSlvpoDTzv3S1GyCHgOvC+a4NjllQgXO/b7JShsEemZAnY8Qpa+9JZ\r\n" +
                    "c3bPZMai2AoviU8Gh448EX55tlpS7REDwpKet3yXDY5VpHh6IcqQxZMCAwEAATAN\r\n" +
                    "BgkqhkiG9w0BAQUFAAOCAQEASRw2hOJaRx0Pvw53R8XZcDuzMjZ0EnNrBAg2N4v2\r\n" +
                    "EMh6yIvzA0ZJz8R6WdXYqQtsf+NMChMLVoNDJJrSK30qXema0clY3fwKLZ+lplY4\r\n" +
                    "IG8OZxsHcA7MBYqHvh+yVCf1T0g9wFV/62di56myWCCHy2bFF8Xb23otyoWCDSOa\r\n" +
                    "CQn7m2OnRzHi1qcbszeomjbIYCAQvVC8YEixrdD62qgBDMv7Qkj2DIjgVgMFtozv\r\n" +
                    "As4OSgK9pxITeLVvrwm3ex4wbhpyHMbE7GTTRkdU+1aTrfIm18X+06+BO+9B6S0U\r\n" +
                    "CNcoQ45RD6hKu6U+HQKtMDM+88aFyMbPinAwn1vf6D8GqA==");

            java.security.cert.CertificateFactory certificateFactory = java.security.cert.CertificateFactory.getInstance("X.509");

            ByteArrayInputStream fis2 = new ByteArrayInputStream(data);

            CERTIFICATE = (java.security.cert.X509Certificate) certificateFactory.generateCertificate(fis2);
        } catch (CertificateException e) {
            LOGGER.error("Falha ao descobrir informacoes do host.", e);
        } catch (IllegalArgumentException e) {
            LOGGER.error("Falha ao recuperar informacoes do dispositivo de rede", e);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Returns true when the licence has no validity date, or when the current time is not later
     * than the end of the validity day. Example: a licence valid on 15/03 is still accepted at
     * 23:59:59.999 that day and is rejected from midnight on.
     */
    private boolean validaData(Licenca licenca) {
        Date dataLicenca = licenca.getValidade();
        if (dataLicenca == null) {
            return true;
        }
        Calendar cal = new GregorianCalendar();
        cal.setTime(dataLicenca);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        dataLicenca = cal.getTime();

        Date dataAtual = new Date(System.currentTimeMillis());
        if (dataLicenca == null || !dataAtual.after(dataLicenca)) {
            return true;
        }
        return false;
    }

    /**
     * Only compares versions when the licence is for the active product; licences for other
     * products always pass this check.
     */
    private boolean validaVersao(Licenca licenca) {
        Produto activeProduct = Produto.getActiveProduct();
        if (licenca.getProduto().getCode() == activeProduct.getProductCode().intValue()) {
            // A blank version, "ALL", or a version without any dot matches every system version.
            if (licenca.getVersao() == null || licenca.getVersao().trim().equals("") || licenca.getVersao().trim().equals("ALL") || licenca.getVersao().indexOf(".") <= -1) {
                return true;
            } else {
                try {
                    String versaoSistema = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema().getVersao();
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
        return versaoSistema.substring(0, (lastIndex > 0) ? lastIndex - 1 : versaoSistema.length());
    }

    /**
     * Rebuilds the exact text that was signed, in the same layout chaveToLicenca parses: a
     * 20-character mask, product (3), module "0" (1), environment (1), quantity (7), CNPJ (14),
     * ddMMyyyy validity (8), an optional corrective flag, then the version. Any change to the
     * order or width of a field breaks every existing signature. All exceptions count as an
     * invalid signature.
     */
    private boolean validaAssinatura(Licenca licenca) {
        try {
            String mask = "....................";

            // A licence without a CNPJ is bound to this installation: INSTALACAO replaces the tail
            // of the dot mask, so the key verifies only on a machine with the same
            // hardware-address id.
            if (licenca.getCnpj() == null) {
                mask = (INSTALACAO == null) ? "...................." : "....................".substring(0, "....................".length() - INSTALACAO.length()) + INSTALACAO;
            }

            String produto = PROD.format(licenca.getProduto().getCode());
            String modulo = "0";
            String ambiente = (licenca.getAmbiente() != null) ? String.valueOf(licenca.getAmbiente()) : "0";
            String quantidade = (licenca.getQuantidade() != null) ? NF_QUANTIDADE.format(licenca.getQuantidade()) : "0000000";
            String cnpj = (licenca.getCnpj() != null) ? NF_CNPJ.format(licenca.getCnpj()) : "00000000000000";
            String validade = (licenca.getValidade() != null) ? SDF.format(licenca.getValidade()) : "00000000";

            // A null flag adds no character at all, so a key that stops at position 54 verifies
            // with nothing after the validity date; "ALL" also contributes an empty version.
            String atualizaCorretivas = (licenca.isAtualizaCorretivas() == null) ? "" : (licenca.isAtualizaCorretivas()) ? "1" : "0";
            String versao = (licenca.getVersao() == null) ? "" : ("ALL".equalsIgnoreCase(licenca.getVersao().trim())) ? "" : licenca.getVersao();

            StringBuilder dadosLicenca = new StringBuilder();
            dadosLicenca.append(mask);
            dadosLicenca.append(produto);
            dadosLicenca.append(modulo);
            dadosLicenca.append(ambiente);
            dadosLicenca.append(quantidade);
            dadosLicenca.append(cnpj);
            dadosLicenca.append(validade);
            dadosLicenca.append(atualizaCorretivas);
            dadosLicenca.append(versao);

            PublicKey chavePublica = CERTIFICATE.getPublicKey();

            Signature rsa = Signature.getInstance("SHA1withRSA");
            rsa.initVerify(chavePublica);
            // The signature covers the Base64 text of the licence data, not the raw characters.
            // The MIME encoder inserts CRLF every 76 characters, so encode2 is the same text
            // without line breaks.
            String encode = Base64.getMimeEncoder().encodeToString(dadosLicenca.toString().getBytes());
            String encode2 = encode.replaceAll("\r", "").replaceAll("\n", "");

            // First attempt uses the MIME form with its line breaks; the retry below uses the
            // unbroken form, so keys signed either way are accepted.
            rsa.update(encode.getBytes());

            byte[] sign = Base64.getMimeDecoder().decode(licenca.getAssinatura());

            boolean verify = rsa.verify(sign);

            // Se falhar, tenta novamente com o Base64 sem quebras de linha
            if (verify) {
                return verify;
            } else {
                // A fresh Signature is initialised because verify resets the object, and the retry
                // must hash only encode2.
                rsa = Signature.getInstance("SHA1withRSA");
                rsa.initVerify(chavePublica);
                rsa.update(encode2.getBytes());

                sign = Base64.getMimeDecoder().decode(licenca.getAssinatura());

                return rsa.verify(sign);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Runs the checks in order (signature, date, version) and logs the first one that fails. A
     * null licence returns false without logging.
     */
    private boolean validaLicenca(Licenca licenca) {
        final String msg = "Erro na validacao da licenca %1s: %2s invalida";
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
     * Accepts when any stored licence for the active product is valid. If none is, it synchronises
     * with the server once and checks again; on a second failure the emitter is marked inactive
     * and saved. A failed synchronisation is only logged, and the second check still runs on
     * whatever is in the table.
     */
    public boolean validarServer(Emitente emitente) {
        if (validarEmitente(emitente)) {
            return true;
        } else {
            try {
                getInstance().sincronizar(emitente);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
            }

            if (validarEmitente(emitente)) {
                return true;
            } else {
                emitente.setAtivo(false);
                try {
                    AbstractDAOFactory.getFactory().getEmitenteDAO().atualizar(emitente);
                } catch (SQLException e) {
                    LOGGER.error(e.getMessage(), e);
                }
                return false;
            }
        }
    }

    private boolean validarEmitente(Emitente emitente) {
        // Passing null for the other filters fetches every licence of this emitter for the active
        // product; any one valid licence is enough.
        List<Licenca> licencasDisponiveis = dao.retornarLicencas(emitente, Licenca.Produto.getProdutoByCode(Produto.getActiveProduct().getProductCode().intValue()), null, null);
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
     * Same flow as validarServer, but for one product in the parameter's environment, and on
     * failure it deactivates the input parameter rather than the emitter.
     * retornarLicencaDisponivel may return an invalid first entry, which is why validaLicenca is
     * applied again to its result.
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

            // The table is read again because sincronizar may have removed and re-inserted
            // licences.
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
     * Checks stored licences only, without contacting the server or changing any record.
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
     * May return an invalid licence, or null when none is stored; callers must validate it
     * themselves.
     */
    public Licenca getLicencaModulo(Emitente emitente, Licenca.Produto modulo) {
        List<Licenca> licencasDisponiveis = dao.retornarLicencas(emitente, modulo, null, null);
        return retornarLicencaDisponivel(licencasDisponiveis);
    }

    /**
     * Same lookup as getLicencaModulo, for the product reported as active.
     */
    public Licenca getLicencaServer(Emitente emitente) {
        List<Licenca> licencasDisponiveis = dao.retornarLicencas(emitente, Licenca.Produto.getProdutoByCode(Produto.getActiveProduct().getProductCode().intValue()), null, null);
        return retornarLicencaDisponivel(licencasDisponiveis);
    }

    /**
     * Returns the first licence that passes validaLicenca. If none passes, it returns the first
     * element anyway so callers still get a record, for example to show its data. Returns null for
     * a null or empty list. Every candidate is fully validated, so this can be costly on long
     * lists.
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
        }
        return retorno;
    }

    /**
     * Synchronized so two threads cannot remove and insert the same licences at once, and so the
     * shared proxy system properties are not set and cleared under each other. The finally block
     * always clears the proxy, even when the server call or the DAO throws.
     */
    public synchronized void sincronizar(Emitente emitente) throws Exception {
        try {
            defineProxy();
            String host = ConfigCache.INSTANCE.getString(SITE);
            String namespace = ConfigCache.INSTANCE.getString(NAMESPACE);
            LOGGER.info(String.format("Iniciando sincronização com servidor ExemploSoft para o emitente %1s", emitente.getRazaoSocial()));

            List<String> chavesDisponiveis = retornarChavesDisponiveis(host, namespace, emitente.getCnpj());
            // With no keys returned (including any server failure, which yields an empty
            // response), local licences are left as they are, so an offline server does not wipe
            // them.
            if (!chavesDisponiveis.isEmpty()) {
                // Before inserting, removes every local licence of this emitter whose product code
                // is in getCodProdutos. A key that later fails to parse or verify therefore leaves
                // that product without a licence.
                for (Licenca licenca : dao.retornarLicencas(emitente, null, null, null)) {
                    for (String codigoProd : getCodProdutos()) {
                        if (codigoProd.equals(String.valueOf(licenca.getProduto().getCode()))) {
                            dao.remover(licenca);
                        }
                    }
                }
                for (String chave : chavesDisponiveis) {
                    try {
                        LOGGER.debug(String.format("Atualizando chave %1s", new Object[] { chave }));
                        // Each key is stored first and confirmed to the server only after it is
                        // saved; a failing key is logged and the rest still run.
                        atualizarLicencaPorChave(chave);
                        confirmarAtualizacao(host, namespace, chave);
                        LOGGER.debug("Chave atualizada");
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage(), e);
                    }
                }
            }
        } finally {
            removeProxy();
        }
        LOGGER.info(String.format("Sincronização efetuada para o emitente %1s", emitente.getRazaoSocial()));
    }

    /**
     * Tells the server which key was applied and from which installation; callLicenseServer's
     * result and errors are not inspected here.
     */
    private void confirmarAtualizacao(String host, String namespace, String chave) {
        String soapAction = "confirmarAtualizacao";
        callLicenseServer(host, soapAction, getUpdateMessage(namespace, soapAction, chave));
    }

    /**
     * Asks the server for the keys of the CNPJ and the active product and collects the text of
     * each "return" element, matched by local name so any namespace prefix is accepted. A blank
     * response or a document that does not parse yields an empty list.
     */
    private List<String> retornarChavesDisponiveis(String host, String namespace, Long cnpj) throws Exception {
        String soapAction = "retornarLicencasDisponiveis";
        List<String> retorno = new ArrayList<>();
        String strDocument = callLicenseServer(host, soapAction, getListMessage(namespace, soapAction, cnpj, Produto.getActiveProduct().getProductCode()));
        if (StringUtils.isNotBlank(strDocument)) {
            Document document = FilaScanner.createDocument(strDocument);
            if (document != null) {
                NodeList nodes = TypeUtils.xpathNodeList(document, "//*[local-name()='return']");

                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);

                    if ((node == null) || (((String) StringUtils.defaultIfBlank(node.getTextContent(), "")).isEmpty())) {
                        LOGGER.warn(String.format("Licença não encontrada para o CNPJ - %1s", new Object[] { cnpj }));
                        continue;
                    }

                    // Retornos iniciados por "0 :" sao mensagens do servidor, nao chaves
                    if (StringUtils.startsWith(node.getTextContent(), "0 :")) {
                        LOGGER.warn(node.getTextContent());
                        continue;
                    }

                    retorno.add(node.getTextContent());
                }
            }
        }
        return retorno;
    }

    /**
     * Parses and verifies the key, then updates the row that matches CNPJ, product, environment
     * and version, or inserts a new one. An invalid key throws IllegalArgumentException before the
     * table is touched.
     */
    public void atualizarLicencaPorChave(String chave) {
        Licenca novaLicenca = chaveToLicenca(chave);
        Licenca licenca = dao.getLicenca(novaLicenca.getCnpj(), novaLicenca.getProduto(), novaLicenca.getAmbiente(), novaLicenca.getVersao());
        boolean inserir = licenca == null;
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
        // inserir was decided before the fields were copied, so the new instance from
        // dao.newInstance is inserted and an existing row is updated.
        if (inserir)
            dao.inserir(licenca);
        else
            dao.atualizar(licenca);
    }

    /**
     * Product codes whose licences sincronizar replaces, read from the comma-separated CODES
     * setting. When it is blank, every enum code is used; for example codes 1 and 2 build "1,2,"
     * and the trailing comma is cut to give "1,2".
     */
    private String[] getCodProdutos() {
        String propCodes = ConfigCache.INSTANCE.getString(CODES);
        if (StringUtils.isBlank(propCodes)) {
            StringBuilder builder = new StringBuilder();
            for (Licenca.Produto prod : Licenca.Produto.values()) {
                builder.append(prod.getCode() + ",");
            }
            propCodes = builder.toString().substring(0, builder.toString().length() - 1);
        }
        return propCodes.split(",");
    }

    /**
     * Turns a "data;signature" key into a Licenca, reading fixed positions of the decoded text:
     * 20-22 product, 23 module (skipped), 24 environment, 25-31 quantity, 32-45 CNPJ, 46-53
     * ddMMyyyy validity, 54 corrective flag and 55 onward version. Any format or signature problem
     * is thrown as IllegalArgumentException. Non-numeric fields throw NumberFormatException, which
     * is also an IllegalArgumentException.
     */
    private Licenca chaveToLicenca(String chave) {
        if (StringUtils.isBlank(chave)) {
            throw new IllegalArgumentException(INVALID_FORMAT);
        }

        // Formato: dados da licenca em Base64 ";" assinatura
        String[] split = chave.split(";");

        // Exactly one ";" is required; a key with extra separators is rejected.
        if ((split == null) || (split.length != 2)) {
            throw new IllegalArgumentException(INVALID_FORMAT);
        }

        String licencaStr;
        try {
            licencaStr = new String(Base64.getMimeDecoder().decode(split[0]));
        } catch (IllegalArgumentException e) {
            LOGGER.error(e.getMessage(), e);
            throw new IllegalArgumentException(INVALID_FORMAT);
        }

        String assinaturaStr = split[1];
        Licenca licenca = new Licenca();
        licenca.setProduto(Licenca.Produto.getProdutoByCode(Integer.parseInt(licencaStr.substring(20, 23))));
        licenca.setAmbiente(Integer.parseInt(licencaStr.substring(24, 25)));
        // A zero quantity is left null, which validaAssinatura writes back as "0000000", so the
        // signed text is rebuilt unchanged.
        Long quantidade = Long.parseLong(licencaStr.substring(25, 32));
        if (quantidade > 0L) {
            licenca.setQuantidade(quantidade);
        }
        licenca.setCnpj(Long.parseLong(licencaStr.substring(32, 46)));
        String data = licencaStr.substring(46, 54);
        synchronized (SDF) {
            try {
                // "00000000" means no expiry and is stored as a null validity, which validaData
                // accepts.
                licenca.setValidade("00000000".equalsIgnoreCase((String) StringUtils.defaultIfBlank(data, "00000000")) ? null : SDF.parse(data));
            } catch (ParseException e) {
                LOGGER.error(e.getMessage(), e);
                throw new IllegalArgumentException(INVALID_FORMAT);
            }
        }
        // Keys of exactly 54 characters predate the flag and version fields; they are given a null
        // flag and "ALL", which validaAssinatura turns back into empty text, so the old layout
        // still verifies.
        if (licencaStr.length() > 54) {
            licenca.setAtualizaCorretivas(licencaStr.substring(54, 55).charAt(0) == '1');
            licenca.setVersao(licencaStr.substring(55));
        } else {
            licenca.setAtualizaCorretivas(null);
            licenca.setVersao("ALL");
        }
        licenca.setAssinatura(assinaturaStr);
        // The signature is checked on the fields just parsed, so a key whose layout was misread
        // also fails here.
        if (!validaAssinatura(licenca)) {
            throw new IllegalArgumentException("Assinatura invalida");
        }
        return licenca;
    }

    /**
     * Enables the JVM-wide HTTP proxy only when host, user, password and port are all configured;
     * the stored password is decoded with Cripto first. These properties affect every HTTP
     * connection in the process, so each caller pairs this with removeProxy in a finally block.
     */
    public static void defineProxy() throws SQLException {
        ParametroSistemaDAO paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
        ParametroSistema param = paramDAO.getParametroSistema();
        String host = param.getServer();
        Integer porta = param.getPort();
        String usuario = param.getUser();
        String senha = param.getPassword();

        try {
            if (StringUtils.isNotBlank(senha))
                senha = Cripto.decode(param.getPassword());
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        if ((StringUtils.isNotBlank(host)) && (StringUtils.isNotBlank(usuario)) && (StringUtils.isNotBlank(senha)) && (porta != null)) {
            System.getProperties().put("http.useProxy", "true");
            System.getProperties().put("http.proxyHost", host);
            System.getProperties().put("http.proxyPort", porta.toString());
            System.getProperties().put("http.proxyUser", usuario);
            System.getProperties().put("http.proxyPassword", senha);
        }
    }

    /**
     * Disables the proxy and removes the four settings that defineProxy may have written; it is
     * harmless when none were set.
     */
    public static void removeProxy() {
        System.getProperties().put("http.useProxy", "false");
        System.getProperties().remove("http.proxyHost");
        System.getProperties().remove("http.proxyPort");
        System.getProperties().remove("http.proxyUser");
        System.getProperties().remove("http.proxyPassword");
    }

    /**
     * Builds the SOAP confirmation body: an element named after the action in the given namespace
     * with the "ws" prefix, holding chave and idAtualizacao. Any failure is logged and an empty
     * string is returned.
     */
    private String getUpdateMessage(String namespace, String soapAction, String key) {
        String message = "";
        try {
            MessageFactory mf = MessageFactory.newInstance();
            SOAPMessage soap = mf.createMessage();

            SOAPBody soapBody = soap.getSOAPBody();

            SOAPFactory soapFactory = SOAPFactory.newInstance();
            javax.xml.soap.Name bodyName = soapFactory.createName(soapAction, "ws", namespace);
            SOAPBodyElement bodyElement = soapBody.addBodyElement(bodyName);

            javax.xml.soap.Name keyName = soapFactory.createName("chave");
            SOAPElement keyElement = bodyElement.addChildElement(keyName);
            keyElement.addTextNode(key);

            javax.xml.soap.Name installName = soapFactory.createName("idAtualizacao");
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
     * Builds the SOAP request listing available keys, with the installation id, the CNPJ and the
     * product code; a null CNPJ or product is sent as "0". Any failure is logged and an empty
     * string is returned.
     */
    private String getListMessage(String namespace, String soapAction, Long cnpj, Integer product) {
        String message = "";
        try {
            MessageFactory mf = MessageFactory.newInstance();
            SOAPMessage soap = mf.createMessage();
            SOAPBody soapBody = soap.getSOAPBody();
            SOAPFactory soapFactory = SOAPFactory.newInstance();
            javax.xml.soap.Name bodyName = soapFactory.createName(soapAction, "ws", namespace);
            SOAPBodyElement bodyElement = soapBody.addBodyElement(bodyName);

            javax.xml.soap.Name installName = soapFactory.createName("instalacao");
            SOAPElement installElement = bodyElement.addChildElement(installName);
            installElement.addTextNode(INSTALACAO);

            javax.xml.soap.Name cnpjName = soapFactory.createName("cnpj");
            SOAPElement cnpjElement = bodyElement.addChildElement(cnpjName);
            cnpjElement.addTextNode((String) StringUtils.defaultIfBlank(cnpj != null ? String.valueOf(cnpj) : null, "0"));

            javax.xml.soap.Name productName = soapFactory.createName("codigoProduto");
            SOAPElement productElement = bodyElement.addChildElement(productName);
            productElement.addTextNode((String) StringUtils.defaultIfBlank(product != null ? String.valueOf(product) : null, "0"));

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
     * Posts the SOAP text and returns the UTF-8 body for status 200 or 202. Any other status or
     * error is logged and gives an empty string, so callers never see an exception; the connection
     * is always released.
     */
    private String callLicenseServer(String host, String soapAction, String message) {
        PostMethod post = new PostMethod(host);
        post.addRequestHeader("Content-Type", "text/xml;charset=UTF-8");
        post.addRequestHeader("SOAPAction", soapAction);
        String response = "";
        try {
            HttpClient client = new HttpClient();
            HttpUtils.configureHttpClient(client, host, getProxySettings());
            StringRequestEntity entity = new StringRequestEntity(message, "text/xml", "UTF-8");
            post.setRequestEntity(entity);
            int statusCode = client.executeMethod(post);
            if ((200 == statusCode) || (202 == statusCode)) {
                byte[] responseBody = post.getResponseBody();
                response = new String(responseBody, Charset.forName("UTF-8"));
            } else {
                String errorMessage = getServerErrorMessage(host, post);
                throw new HttpException(errorMessage);
            }
        } catch (Exception e) {
            LOGGER.error("Falha ao buscar informacoes do servidor de licencas.", e);
        } finally {
            post.releaseConnection();
        }
        return response;
    }

    /**
     * Joins the HTTP status line, when there is one, with the server address for the error log.
     */
    private String getServerErrorMessage(String host, PostMethod post) {
        StringBuilder retorno = new StringBuilder();
        if (post.getStatusLine() != null) {
            retorno.append(String.valueOf(post.getStatusLine()));
        }
        retorno.append(String.format(" - Erro ao conectar ao servidor de licencas em: %1s", new Object[] { host }));
        return retorno.toString();
    }

    /**
     * Proxy credentials for the HTTP client. They are built only when a proxy server is
     * configured, with the password decoded; without one, or if reading or decoding fails, null is
     * returned.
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
     * Takes the hardware address of the first network interface that is up and has one, in the
     * order the platform lists them; returns null when none qualifies. A different order or a new
     * active interface can change INSTALACAO.
     */
    private static byte[] getMacAddress() throws SocketException {
        Enumeration<NetworkInterface> nics = NetworkInterface.getNetworkInterfaces();
        byte[] mac = null;
        while (nics.hasMoreElements()) {
            NetworkInterface ni = nics.nextElement();
            if ((ni != null) && (ni.getHardwareAddress() != null) && (ni.isUp())) {
                mac = ni.getHardwareAddress();
                break;
            }
        }
        return mac;
    }

    /**
     * Runs once per construction. For an HTTPS licence server not yet flagged as verified, it
     * fetches the server's certificate chain through the proxy and registers each certificate in
     * the trusted store. It then sets VERIFIED so later starts skip this step. A malformed or
     * non-HTTPS URL skips it entirely.
     */
    private void verificarServidorLicencas() {
        String host = ConfigCache.INSTANCE.getString(SITE);
        URL hostUrl = getHostUrl(host);
        boolean verificado = ConfigCache.INSTANCE.hasConfig(VERIFIED);
        if ((hostUrl != null) && ("https".equalsIgnoreCase(hostUrl.getProtocol())) && (!verificado)) {
            String hostAlias = "licencasneogrid".concat(hostUrl.getHost());
            // Only checks the first alias; a chain registered earlier under this host alias is not
            // fetched again.
            if (certificadoNaoConsta(hostAlias)) {
                try {
                    Certificate[] certificados = getCertificados(host);
                    for (int i = 0; i < certificados.length; i++) {
                        registrarCertificado(getAlias(i, hostAlias), certificados[i]);
                    }
                    ConfigCache.INSTANCE.setConfig(VERIFIED, "true");
                } catch (Exception e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Wraps the certificate fetch in defineProxy and removeProxy; the finally block clears the
     * proxy even when the fetch fails.
     */
    private Certificate[] getCertificados(String host) throws SQLException, IOException {
        Certificate[] certificados = null;
        try {
            defineProxy();
            certificados = HttpUtils.retrieveHostCertificates(host);
        } finally {
            removeProxy();
        }
        return certificados;
    }

    /**
     * The first certificate uses the base alias and the next ones add their index, for example
     * "...host", "...host1", "...host2".
     */
    private String getAlias(int index, String alias) {
        String computedAlias;
        if (index > 0)
            computedAlias = alias.concat(String.valueOf(index));
        else {
            computedAlias = alias;
        }
        return computedAlias;
    }

    /**
     * Returns null for a malformed URL, and verificarServidorLicencas treats that as nothing to
     * verify.
     */
    private URL getHostUrl(String host) {
        URL url = null;
        try {
            url = new URL(host);
        } catch (MalformedURLException e) {
            LOGGER.error(e.getMessage(), e);
        }

        return url;
    }

    /**
     * A failure reading the trust store is treated as the alias being absent, so registration is
     * attempted.
     */
    private boolean certificadoNaoConsta(String alias) {
        boolean consta = false;
        try {
            consta = CACertsManager.getInstance().getTrustedCACertsKeyStore().containsAlias(alias);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        return !consta;
    }

    /**
     * Failures are only logged, so one certificate that cannot be registered does not stop the
     * rest of the chain.
     */
    private void registrarCertificado(String alias, Certificate certificado) {
        try {
            CACertsManager.getInstance().registerCertificate(alias, certificado);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }
}
