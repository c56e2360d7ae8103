/*
 * Brings the installed files of the active product up to a version published by a SOAP update
 * service. It lists the files on the server with their hashes, builds the same kind of listing
 * from MD5 hashes of the files under the working directory, and compares the two to find new and
 * changed files. Each one is downloaded as a zip and unpacked into "update", with changed files
 * first copied into "backup", and then the JVM exits. Every remote call is wrapped by defineProxy
 * and removeProxy, which set and clear JVM-wide proxy system properties. The service stub is
 * cached in a static field.
 */
package com.evbenix.sped.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.update.UpdateWSService;
import com.evbenix.sped.update.UpdateWSServicePortType;
import com.evbenix.sped.ws.sistema.Arquivo;

import edu.emory.mathcs.backport.java.util.Collections;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

public final class Updater {

    private final static Logger LOGGER = Logger.getLogger(Updater.class);

    /**
     * Created lazily by getService and reused for every later call. It is not tied to proxy
     * settings, which live in system properties.
     */
    private static UpdateWSServicePortType service;

    /**
     * Atualiza arquivo especifico
     *
     * @param arquivo Arquivo que deve ser atualizado
     * @param versao Versao da atualizacao que esta sendo retornada
     * @param situacao Se o arquivo ja existe ou se ele é novo
     */
    public static synchronized void atualizar(String arquivo, String versao, String situacao) {

        String sistema = Produto.getActiveProduct().getModuleName();

        LOGGER.info("Atualizando arquivo " + arquivo + " para versao " + versao);

        // Only files marked "atualizado" already exist locally and are backed up. comparaArquivos
        // sets "Atualizado", which still matches here because the check ignores case. A failed
        // backup is logged and the download still goes ahead.
        if ("atualizado".equalsIgnoreCase(situacao)) {
            try {
                backup(arquivo);
            } catch (IOException e) {
                LOGGER.error(e);
            }
        }

        try {
            defineProxy();

            // Requests a single file for that version. The returned bytes are a zip archive that
            // descompactar unpacks under "update", not over the running files.
            byte[] dadosArquivosNovos = getService().retornarArquivo(sistema, versao, Arrays.asList(new String[]{arquivo}));

            descompactar(dadosArquivosNovos, "update");

        } catch (SQLException e) {
            LOGGER.error(e.getMessage(), e);
        } finally {
            removeProxy();
        }
    }

    /**
     * Atualiza caso seja necessario
     *
     * @param ultimaVersao Ultima versao disponivel no servidor
     */
    public static void update(String ultimaVersao) {
        try {

            String versaoAtual = getVersaoAtual();

            // Versions are compared as plain strings, so any difference, even toward an older
            // version, starts an update.
            if (!versaoAtual.equals(ultimaVersao)) {
                LOGGER.info(String.format("Atualizando sistema da versao %s para a versao %s", versaoAtual, ultimaVersao));
                
                List<Arquivo> arquivos = buscarArquivos(ultimaVersao);

                for (Arquivo arquivo : arquivos) {
                    String nome = arquivo.getNome();
                    atualizar(nome, ultimaVersao, arquivo.getSituacao());
                }

                // Exits the JVM once every file has been processed. Files that fail inside
                // atualizar are only logged and do not stop the exit.
                restart();
            }

        } catch (Exception e) {
            LOGGER.error(e);
        }
    }

    public static List<Arquivo> buscarArquivos(String versao) {

        List<Arquivo> result = new ArrayList<Arquivo>();

        try {
        	
        	// A version that VersionManager does not allow yields an empty list, and the server is
        	// never contacted.
        	if(!VersionManager.isAvailableVersion(versao))
        		return result;
        	
            String sistema = Produto.getActiveProduct().getModuleName();

            defineProxy();

            UpdateWSServicePortType updateWS = getService();

            String arquivos = updateWS.retornarArquivos(sistema, versao);

            Map<String, String> arquivosAtuais = new HashMap<String, String>();

            // The server listing has one "name=hash" line per file. Text is split at the first
            // '='; the stored value keeps that '=' (for "a.jar=abc" the value is "=abc"), and the
            // local listing is stored the same way, so both sides compare alike. Lines without
            // '=', or with '=' first, are skipped.
            String[] split = arquivos.split("\\n");

            Map<String, String> novosArquivos = new HashMap<String, String>();

            for (String string : split) {

                int index = string.indexOf('=');

                if (index > 0) {
                    novosArquivos.put(string.substring(0, index), string.substring(index));
                }

            }


            // Builds the same kind of listing from the files under the working directory.
            arquivos = retornarArquivos();

            split = arquivos.split("\\n");

            for (String string : split) {

                int index = string.indexOf('=');

                arquivosAtuais.put(string.substring(0, index), string.substring(index));

            }

            result = comparaArquivos(novosArquivos, arquivosAtuais, versao);
            
            // UPDATE.IGNORE holds file names separated by ';'. Each one removes from the result
            // the entry equal to an Arquivo built from that name with no situation.
            String property = ConfigCache.INSTANCE.getString("UPDATE.IGNORE");
            
            if(property != null){
	            
	            String[] arquivosIgnorados = property.split(";");
	            
	            for (String ignorado : arquivosIgnorados) {
					
	            	result.remove(new Arquivo(ignorado, null));
	            	
				}
	            
            }

        } catch (SQLException e) {
            // A database failure while reading proxy settings is logged, and the list built so
            // far, normally empty, is returned. Any other failure is rethrown unchecked.
            LOGGER.error(e.getMessage(), e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            removeProxy();
        }

        return result;
    }

    public static String getVersaoAtual() {

        try {
        	
        	return VersionManager.getBaseVersion();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Obtem a lista de versoes disponiveis no sistema do servidor.
     *
     * @return Retorna a lista de versoes disponiveis.
     */
    public static List<String> retornarVersoesDisponveis() {
        try {
            defineProxy();
            UpdateWSServicePortType service = getService();
            String sistema = Produto.getActiveProduct().getModuleName();
            // The server list is copied so that it can be filtered and sorted. Sorting uses string
            // order, so "1.10" comes before "1.9".
            List<String> versoes = new ArrayList<String>(service.retornarVersoesDispoveis(sistema));
            versoes = VersionManager.filerAvailableVersions(versoes);
            Collections.sort(versoes);
            return versoes;
        } catch (SQLException e) {
            LOGGER.error(e);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            removeProxy();
        }

        // Reached only after a SQLException, so callers get an empty list rather than null.
        return new ArrayList<String>(0);
    }

    private static void defineProxy() throws SQLException {

        ParametroSistemaDAO paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
        ParametroSistema param = paramDAO.getParametroSistema();
        String host = param.getServer();
        Integer porta = param.getPort();
        String usuario = param.getUser();
        String senha = param.getPassword();

        try {
            // The stored password is decoded with Cripto.decode. If decoding fails, the error is
            // logged and the stored value is kept as it is.
            if (senha != null) {
                senha = Cripto.decode(param.getPassword());
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }

        // The proxy is set only when host, port, user and password are all present and non-empty.
        // Otherwise the properties stay as removeProxy last left them.
        if (!(host == null || host.equals("") || porta == null || usuario == null || usuario.equals("") || senha == null || senha.equals(""))) {
            //Colocamos o proxy no sistema
            System.getProperties().put("http.useProxy", "true");
            System.getProperties().put("http.proxyHost", host);
            System.getProperties().put("http.proxyPort", porta.toString());
            System.getProperties().put("http.proxyUser", usuario);
            System.getProperties().put("http.proxyPassword", senha);

        }
    }

    private static void removeProxy() {

        // Always called in a finally block after remote work, so proxy settings never outlive a
        // single operation.
        System.getProperties().put("http.useProxy", "false");
        System.getProperties().remove("http.proxyHost");
        System.getProperties().remove("http.proxyPort");
        System.getProperties().remove("http.proxyUser");
        System.getProperties().remove("http.proxyPassword");

    }

    /**
     * Retorna o servico para a recuperacao dos dados.
     *
     * @return Retorna o servico para recuperar os dados.
     */
    private static UpdateWSServicePortType getService() {

        // The first call reads UPDATE.SITE and fails with a RuntimeException if it is missing or
        // not a valid URL. Later calls return the cached stub even if the setting changes.
        if (service == null) {
            URL location = null;
            try {
                String site = ConfigCache.INSTANCE.getString("UPDATE.SITE");
                if (site == null) {
                    throw new RuntimeException("Update site nao configurado");
                }
                location = new URL(site);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }

            UpdateWSService servico = new UpdateWSService(location, new QName("http://update.vendor.example", "UpdateWSService"));

            service = servico.getUpdateWSServiceHttpSoap12Endpoint();
        }

        return service;
    }

    public static void restart() {
        // Exits with status 0, and no restart is done here.
        System.exit(0);
    }

    private static void backup(String fileName) throws IOException {

        LOGGER.info("Realizando backup do arquivo " + fileName);

        File backupDir = new File("backup");
        backupDir.mkdirs();

        // The backup keeps the file's relative path under "backup", so "lib/x.jar" is copied to
        // "backup/lib/x.jar", replacing any earlier copy.
        File outFile = new File(backupDir, fileName);

        if (outFile.exists()) {
            outFile.delete();
        }

        outFile.getParentFile().mkdirs();

        FileInputStream inFile = new FileInputStream(fileName);
        FileOutputStream fos = new FileOutputStream(outFile);
        // The source path is relative to the working directory, the same root that
        // retornarArquivos lists.
        inFile.getChannel().transferTo(0, inFile.getChannel().size(), fos.getChannel());

        inFile.close();

        fos.flush();
        fos.close();

    }

    /**
     * Only server files are checked. A file missing locally becomes "Novo", one whose hash differs
     * becomes "Atualizado", and an unchanged one is left out. Files that exist only locally are
     * ignored. Each selected file costs one more service call for its size.
     */
    private static List<Arquivo> comparaArquivos(Map<String, String> novosArquivos, Map<String, String> arquivosAtuais, String versao) {

        List<Arquivo> result = new ArrayList<Arquivo>();

        for (String novoArquivo : novosArquivos.keySet()) {

            String novoHash = novosArquivos.get(novoArquivo);

            if (!arquivosAtuais.containsKey(novoArquivo)) {
                Arquivo arquivo = new Arquivo(novoArquivo, "Novo");
                arquivo.setTamanho(buscaTamanhoArquivo(versao, novoArquivo));
                result.add(arquivo);
                continue;
            }

            String hashAnterior = arquivosAtuais.get(novoArquivo);

            if (!novoHash.equals(hashAnterior)) {
                Arquivo arquivo = new Arquivo(novoArquivo, "Atualizado");
                arquivo.setTamanho(buscaTamanhoArquivo(versao, novoArquivo));
                result.add(arquivo);
            }

        }

        return result;

    }

    /**
     * Must run while defineProxy's settings are in place, as it does inside buscarArquivos.
     */
    private static Long buscaTamanhoArquivo(String versao, String nome) {

        String sistema = Produto.getActiveProduct().getModuleName();

        return getService().retornarTamanhoArquivo(sistema, versao, nome);

    }

    private static void descompactar(byte[] data, String baseDir) {
        ZipInputStream zipStream = new ZipInputStream(new ByteArrayInputStream(data));

        try {

            ZipEntry entry = null;
            // Every entry's canonical path must start with the canonical "update" directory plus a
            // separator. Otherwise extraction stops with an IOException, wrapped as a
            // RuntimeException, and files already written stay on disk.
            String basePath = new File(baseDir).getCanonicalPath() + File.separator;
            while ((entry = zipStream.getNextEntry()) != null) {

                int BUFFER = 2048;
                data = new byte[BUFFER];

                File file = new File(baseDir, entry.getName());
                if (!file.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("Entrada fora do diretorio de destino: " + entry.getName());
                }
                file.getParentFile().mkdirs();

                FileOutputStream fos = new FileOutputStream(file);

                BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);

                int count;
                // Copies the current entry in 2048-byte chunks until that entry is exhausted.
                while ((count = zipStream.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }

                dest.flush();
                dest.close();

            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                zipStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String retornarArquivos() {

        // Every file under the working directory is listed, including "backup" and "update" if
        // they exist.
        File dir = new File(".");

        StringBuilder ret = new StringBuilder();

        for (File f : dir.listFiles()) {
            listaDir(ret, "", f);
        }

        return ret.toString();

    }

    private static void listaDir(StringBuilder ret, String parent, File file) {

        // Directories are walked recursively with '/' joining the parts, so a file x.jar inside
        // lib gives the line "lib/x.jar=<hash>" ending in "\r\n".
        if (file.isDirectory()) {

            for (File f : file.listFiles()) {
                listaDir(ret, parent + file.getName() + "/", f);
            }

        } else {
            ret.append(parent);
            ret.append(file.getName());
            ret.append("=");
            // If hashing fails with these exceptions, the stack trace is printed and the line
            // keeps an empty hash after '='.
            try {
                ret.append(geraHash(file));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            ret.append("\r\n");
        }


    }

    private static String geraHash(File f) throws NoSuchAlgorithmException, FileNotFoundException {

        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream is = new FileInputStream(f);
        byte[] buffer = new byte[8192];
        int read = 0;
        String output = null;
        try {
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5sum = digest.digest();
            // The signum 1 makes the digest read as a positive number, and hexadecimal text drops
            // leading zeros, so a digest starting with byte 0x0a gives text starting with "a" and
            // shorter than 32 characters.
            BigInteger bigInt = new BigInteger(1, md5sum);
            output = bigInt.toString(16);
        } catch (IOException e) {
            throw new RuntimeException("N\u00e3o foi possivel processar o arquivo.", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                throw new RuntimeException("N\u00e3o foi possivel fechar o arquivo", e);
            }
        }
        return output;

    }

    public static String retornarUltimaVersao() {

        try {

            defineProxy();

            UpdateWSServicePortType service = getService();

            String ultimaVersao = service.retornarUltimaVersao(Produto.getActiveProduct().getModuleName());
            
            
            // A latest version that VersionManager does not allow is reported as null, the same as
            // no update.
            if(!VersionManager.isAvailableVersion(ultimaVersao))
            	return null;
            
            return ultimaVersao;

        } catch (SQLException e) {
            // A database failure while reading proxy settings is logged, and null is returned
            // after the proxy is cleared. Other failures are rethrown unchecked.
            LOGGER.error(e.getMessage(), e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            removeProxy();
        }

        return null;

    }


}
