/*
 * Finds the validation code of a Siappa pre-invoice by scanning XML files in the directory named
 * by the DIR_SIAPPA_PRE_NOTA setting, and shortens service descriptions to at most 100 characters.
 * The lookup picks a file by emitter CNPJ and series, parses it, and returns the code next to the
 * sequence element matching the RPS number. It raises an import-error notification whenever no
 * code is returned.
 */
package com.evbenix.nfse.siappa.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Util
{
    private static Logger LOGGER = Logger.getLogger(Util.class);
    /**
     * Zero-pads to eight digits, so series "12" becomes "00000012" in the pre-invoice file name
     * prefix.
     */
    public static final NumberFormat NUMBER_FORMAT_INTEIRO_8 = new DecimalFormat("00000000");

    /**
     * Returns the code, or null after notifying when the setting, a matching file, a matching
     * sequence element or a successful parse is missing.
     */
    public static String getCodigoValidacaoPreNota(Emitente emitente, long numeroRps, String serie)
    {

        String diretorio = ConfigCache.INSTANCE.getString("DIR_SIAPPA_PRE_NOTA");

        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Propriedade: DIR_SIAPPA_PRE_NOTA >> " + diretorio);
        }

        if (diretorio != null)
        {
            File diretorioDeArquivosPreNota = new File(diretorio);
            File[] listaArquivos = null;

            if (diretorioDeArquivosPreNota != null)
            {
                // Accepts any name whose uppercase form ends in "XML", so "a.xml" and "a.XML" both
                // pass. listFiles returns null when the path is not a readable directory, which
                // leads to the not-found notification.
                listaArquivos = diretorioDeArquivosPreNota.listFiles(new FilenameFilter()
                {
                    @Override
                    public boolean accept(File dir, String name)
                    {
                        if (name.toUpperCase().endsWith("XML"))
                        {
                            return true;
                        }

                        return false;
                    }
                });
            }

            if (listaArquivos != null && listaArquivos.length > 0)
            {
                String nomeArquivo = CNPJFormatter.formatCNPJ(emitente.getCnpj());
                // The prefix is the formatted CNPJ, "_", then the padded series, not the RPS
                // number. A non-numeric series throws NumberFormatException out of this method
                // because this line is outside the try.
                nomeArquivo = nomeArquivo + "_" + NUMBER_FORMAT_INTEIRO_8.format(Long.valueOf(serie));

                File arquivoXml = null;

                // The first name with the prefix wins. The order comes from listFiles, which File
                // does not define.
                for (File file : listaArquivos)
                {
                    if (file.getName().startsWith(nomeArquivo))
                    {
                        arquivoXml = file;
                        break;
                    }
                }

                if (arquivoXml != null)
                {
                    try
                    {
                        DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
                        // Impede a resolucao de entidades externas no xml da pre-nota
                        dbfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        dbfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        dbfac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                        dbfac.setExpandEntityReferences(false);
                        DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
                        Document doc = docBuilder.parse(arquivoXml);

                        NodeList list = doc.getElementsByTagName("Pre_NFS_E_Det_Seq");

                        for (int i = 0; i < list.getLength(); i++)
                        {
                            Node node = list.item(i);
                            // Unboxes to compare numerically, so " 0042 " matches RPS 42 after
                            // trim. Non-numeric text throws, is caught below, and ends the search.
                            if (Long.valueOf(node.getTextContent().trim()) == numeroRps)
                            {
                                // The code is read from a Pre_NFS_E_Det_Cod_Validacao child of the
                                // same parent. If there is none, the null node throws and is
                                // caught below.
                                return XPathAPI.selectSingleNode(node.getParentNode(), "Pre_NFS_E_Det_Cod_Validacao").getTextContent();
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        LOGGER.error("Erro ao criar documento xml apartir do diretorio: " + arquivoXml.getAbsoluteFile());
                    }
                }

            }
        }
        else
        {
            LOGGER.error("Erro ao buscar diretorio de armazenamento dos arquivos de configuração de PRÉ-NOTAS > Siappa");

            SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, "Não foi configurado o diretorio de armazenamento dos arquivos de pré-notas. \n Por favor, crie a chave 'DIR_SIAPPA_PRE_NOTA' e especifique o diretorio de armazenagem dos xmls de pré-nota.");
        }

        // Reached on every path that does not return a code, including after the missing-directory
        // notification above.
        SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, "Não foi encontrado o codigo de validação da pré-nota. \n Por favor, verifique se foi feito o download do arquivo que contem o bloco " + serie + " e a pré-nota nº " + numeroRps + ".");

        return null;
    }

    /**
     * Strings up to 100 characters are returned unchanged. Longer ones are cut to 97 characters,
     * trimmed back to the last space when it is past index 0, and given "...". For example, with a
     * space at index 90 the result is 93 characters; with no space it is exactly 100. A null
     * argument throws.
     */
    public static String getResumoDiscriminacaoServico(String discriminacao)
    {
        if (discriminacao.length() > 100)
        {
            discriminacao = discriminacao.substring(0, 97);
            int ultimoEspaco = discriminacao.lastIndexOf(" ");
            if (ultimoEspaco > 0)
            {
                discriminacao = discriminacao.substring(0, ultimoEspaco);
            }
            discriminacao = discriminacao + "...";
        }

        return discriminacao;
    }
}
