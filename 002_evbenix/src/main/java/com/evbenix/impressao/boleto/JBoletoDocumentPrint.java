/*
 * Builds a bank-slip PDF from an XML document and sends it to a printer chosen by name.
 * generate(IDocumentoAuxiliar) checks that the document is an IBoleto and stores its copy count,
 * then hands the XML to generate(Integer, Document). That method reads each field by XPath into a
 * JBoletoBean, picks the address layout and bank code, and keeps the rendered PDF bytes in dados.
 * preview returns those bytes, and print loads them with PDFBox and prints the first page. Both
 * depend on generate having run first on the same instance, because dados and nroVias are
 * per-instance state shared between generation and printing.
 */
package com.evbenix.impressao.boleto;

import com.evbenix.sped.impressao.DocumentoAuxiliarPrint;
import com.evbenix.sped.model.IBoleto;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.jboleto.JBoleto;
import org.jboleto.JBoletoBean;
import org.jboleto.control.PDFGenerator;
import org.pdfbox.pdmodel.PDDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JBoletoDocumentPrint implements DocumentoAuxiliarPrint {
	
	private static final Logger LOGGER = Logger.getLogger(JBoletoDocumentPrint.class);
	
	/**
	 * PDF bytes from the last generate call; null before any call and after a failed one, which
	 * preview and print both see.
	 */
	private byte[] dados;
	
	/**
	 * Copies requested from the printer; set only by generate(IDocumentoAuxiliar), even when
	 * generation then fails.
	 */
	private int nroVias;
	
	/**
	 * Parses the ISO-style dates in the XML; YYYYDDMM below formats them as dd/MM/yyyy for the
	 * bean. Both are static SimpleDateFormat instances shared by every instance, so each use locks
	 * the format object.
	 */
	private static final SimpleDateFormat yyyyddmm = new SimpleDateFormat("yyyy-MM-dd");
	private static final SimpleDateFormat YYYYDDMM = new SimpleDateFormat("dd/MM/yyyy");
	
	/**
	 * Maps the XML onto the bean field by field and renders it. Exceptions here (such as a
	 * non-numeric bank code) propagate; the IDocumentoAuxiliar overload catches and logs them.
	 */
	public void generate (Integer nroVias, Document boletoDoc){

		String bancot = getTextContent(boletoDoc, "boleto/febraban");
		// A missing febraban node gives code 0, which matches none of the address branches below,
		// so no cedente address is set. Non-numeric text throws NumberFormatException.
		Integer codBanco   = Integer.parseInt(bancot==null ? "0" : bancot);
		String localPagamento = getTextContent(boletoDoc, "boleto/titulo/localPagamento");
		Date   dataVencimento = getDateContent(boletoDoc, "boleto/titulo/dataVencimento", yyyyddmm);
		Date   dataDocumento  = getDateContent(boletoDoc, "boleto/titulo/dataDocumento", yyyyddmm);
		String numeroDocumento = getTextContent(boletoDoc, "boleto/titulo/numeroDocumento");
		String especieDocumento = getTextContent(boletoDoc, "boleto/titulo/especieDocumento");
		String aceite = getTextContent(boletoDoc,"boleto/titulo/aceite");
		Date   dataProcessamento  = getDateContent(boletoDoc, "boleto/titulo/dataProcessamento", yyyyddmm);
		String nossoNumero = getTextContent(boletoDoc, "boleto/titulo/nossoNumero");
		String digitoVerificadorNossoNumero  = getTextContent(boletoDoc, "boleto/titulo/dvNossoNumero");
		String carteira = getTextContent(boletoDoc,"boleto/titulo/carteira");
		String convenio = getTextContent(boletoDoc,"boleto/titulo/convenio");
		getTextContent(boletoDoc,"boleto/titulo/contaRelacionamento");
		getTextContent(boletoDoc,"boleto/titulo/agenciaRelacionamento");
		String cliente = getTextContent(boletoDoc,"boleto/titulo/cliente");
		String IOS = getTextContent(boletoDoc,"boleto/titulo/IOS");
		String operacao = getTextContent(boletoDoc,"boleto/titulo/operacao");
		String codFornAgencia = getTextContent(boletoDoc, "boleto/titulo/codFornAgencia");
		String dvCodFornAgencia = getTextContent(boletoDoc, "boleto/titulo/dvCodFornAgencia");
		String valor = getTextContent(boletoDoc,"boleto/titulo/valor");
		String especie = getTextContent(boletoDoc,"boleto/moeda/especie");
		String quantidade = getTextContent(boletoDoc,"boleto/moeda/quantidade");
		String valorMoeda = getTextContent(boletoDoc,"boleto/moeda/valor");
		// Collects every matching line in document order; only the first five reach the bean.
		Vector<String> linhasInstrucoes = getAllTextContent(boletoDoc, "boleto/instrucao/linha");
		String cpfCnpjCedente = getTextContent(boletoDoc, "boleto/cedente/cpfCnpj");
		String logradouroCedente = getTextContent(boletoDoc, "boleto/cedente/endereco/logradouro");
		String numeroCedente = getTextContent(boletoDoc, "boleto/cedente/endereco/numero");
		String complementoCedente = getTextContent(boletoDoc, "boleto/cedente/endereco/complemento");
		String bairroCedente = getTextContent(boletoDoc, "boleto/cedente/endereco/bairro");
		String cepCedente = getTextContent(boletoDoc, "boleto/cedente/endereco/cep");
		String cidadeCedente = getTextContent(boletoDoc, "boleto/cedente/endereco/cidade");
		String siglaUFCedente = getTextContent(boletoDoc, "boleto/cedente/endereco/siglaUF");
		String descricaoCedente = getTextContent(boletoDoc, "boleto/cedente/descricao");
		String agencia = getTextContent(boletoDoc, "boleto/cedente/agencia");
		String dvAgencia = getTextContent(boletoDoc, "boleto/cedente/dvAgencia");
		String conta = getTextContent(boletoDoc, "boleto/cedente/conta");
		String dvConta = getTextContent(boletoDoc, "boleto/cedente/dvConta");
		String descricaoSacado = getTextContent(boletoDoc, "boleto/sacado/descricao");
		String cpf = getTextContent(boletoDoc, "boleto/sacado/cpf");
		String cnpj = getTextContent(boletoDoc, "boleto/sacado/cnpj");
		String logradouro = getTextContent(boletoDoc, "boleto/sacado/logradouro");
		String bairro = getTextContent(boletoDoc, "boleto/sacado/bairro");
		String municipio = getTextContent(boletoDoc, "boleto/sacado/municipio");
		String uf = getTextContent(boletoDoc, "boleto/sacado/uf");
		String cep = getTextContent(boletoDoc, "boleto/sacado/cep");
		String caminhoImagem = getTextContent(boletoDoc, "boleto/marketing/imagem");
		Vector<String> descricoes = getAllTextContent(boletoDoc, "boleto/marketing/linha");
		
		JBoletoBean jBoletoBean = new JBoletoBean();
		
		LOGGER.debug("-----------------------------------------------");
		jBoletoBean.setLocalPagamento(localPagamento);
		LOGGER.debug("Local Pagamento: " + localPagamento);
		// Locked because the static formatter is shared across threads.
		synchronized (YYYYDDMM ) {
			jBoletoBean.setDataVencimento(YYYYDDMM.format(dataVencimento));
		}
		LOGGER.debug("Data vencimento: " + dataVencimento);
		synchronized (YYYYDDMM ) {
			jBoletoBean.setDataDocumento(YYYYDDMM.format(dataDocumento));
		}
		LOGGER.debug("Data documento: " + dataDocumento);
		// String.valueOf turns a missing number into the text "null".
		jBoletoBean.setNoDocumento(String.valueOf(numeroDocumento));
		LOGGER.debug("Numero documento: " + numeroDocumento);
		jBoletoBean.setEspecieDocumento(especieDocumento);
		LOGGER.debug("Especie documento: " + especieDocumento);
		jBoletoBean.setAceite(aceite);
		LOGGER.debug("Aceite: " + aceite);
		synchronized (YYYYDDMM ) {
			jBoletoBean.setDataProcessamento(YYYYDDMM.format(dataProcessamento));
		}
		LOGGER.debug("Data processamento: " + dataProcessamento);
		jBoletoBean.setNossoNumero(nossoNumero);
		LOGGER.debug("Nosso número: " + nossoNumero);
		jBoletoBean.setDvNossoNumero(digitoVerificadorNossoNumero);
		LOGGER.debug("Digito verificador nosso numero: " + digitoVerificadorNossoNumero);
		jBoletoBean.setCarteira(carteira);
		LOGGER.debug("Carteira: " + carteira);
		jBoletoBean.setNumConvenio(convenio);
		LOGGER.debug("Numero convenio: " + convenio);
		jBoletoBean.setCodCliente(cliente);
		LOGGER.debug("Código cliente: " + cliente);
		jBoletoBean.setIos(IOS);
		LOGGER.debug("IOS: " + IOS);
		jBoletoBean.setCodigoOperacao(operacao);
		LOGGER.debug("Codigo operação: " + operacao);
		jBoletoBean.setCodigoFornecidoAgencia(codFornAgencia);
		LOGGER.debug("Codigo fornecido agencia: " + codFornAgencia);
		jBoletoBean.setDvCodigoFornecidoAgencia(dvCodFornAgencia);
		LOGGER.debug("Dv codigo fornecido agencia: " + dvCodFornAgencia);
		jBoletoBean.setValorBoleto(valor);
		LOGGER.debug("Valor boleto: " + valor);
		jBoletoBean.setMoeda(especie);
		LOGGER.debug("Especie Moeda: " + especie);
		jBoletoBean.setQtdMoeda(quantidade);
		LOGGER.debug("Quantidade moeda: " + quantidade);
		jBoletoBean.setValorMoeda(valorMoeda);
		LOGGER.debug("Valor moeda: " + valorMoeda);
		// Each check stands alone, so with three lines only instructions 1 to 3 are set; lines
		// past the fifth are dropped.
		if(linhasInstrucoes.size() >= 1) {
			jBoletoBean.setInstrucao1(linhasInstrucoes.get(0));
			LOGGER.debug("Instrução 1: " + linhasInstrucoes.get(0));
		}
		if(linhasInstrucoes.size() >= 2) {
			jBoletoBean.setInstrucao2(linhasInstrucoes.get(1));
			LOGGER.debug("Instrução 2: " + linhasInstrucoes.get(1));
		}
		if(linhasInstrucoes.size() >= 3) {
			jBoletoBean.setInstrucao3(linhasInstrucoes.get(2));
			LOGGER.debug("Instrução 3: " + linhasInstrucoes.get(2));
		}
		if(linhasInstrucoes.size() >= 4) {
			jBoletoBean.setInstrucao4(linhasInstrucoes.get(3));
			LOGGER.debug("Instrução 4: " + linhasInstrucoes.get(3));
		}
		if(linhasInstrucoes.size() >= 5) {
			jBoletoBean.setInstrucao5(linhasInstrucoes.get(4));
			LOGGER.debug("Instrução 5: " + linhasInstrucoes.get(4));
		}
		jBoletoBean.setCpfCnpjCedente(cpfCnpjCedente);
		LOGGER.debug("Cpf/Cnpj cedente: " + cpfCnpjCedente);
		// Banks 399, 1 and 33 take the address in two lines; bank 341 takes it in a single field
		if(codBanco.intValue()==399 
				|| codBanco.intValue()==1 
				|| codBanco.intValue()==33 ) {
			// Each part is left out when null and otherwise followed by ", ", while bairro is
			// appended as is. Example: "Rua A", "10", null, "Centro" gives "Rua A, 10, Centro".
			String enderecoLinha1 = (logradouroCedente==null ? "" : logradouroCedente + ", ") + 
					(numeroCedente==null ? "" : numeroCedente + ", ") +
					(complementoCedente==null? "" : complementoCedente + ", ") +
					bairroCedente;
			// When all four parts are null, the concatenation is exactly "null"; this blanks it.
			enderecoLinha1 = enderecoLinha1.equals("null")?"":enderecoLinha1;
			// Example: cep "01000-000", cidade "X", UF "SP" gives "01000-000 X  -  SP".
			String enderecoLinha2 = (cepCedente==null ? "" : cepCedente) + 
					" " + (cidadeCedente==null? "" : cidadeCedente + "  -  ") +
					(siglaUFCedente==null ? "" : siglaUFCedente);
			enderecoLinha2 = enderecoLinha2.equals("null") ? "" : enderecoLinha2;
			jBoletoBean.setEnderecoLinha1(enderecoLinha1);
			LOGGER.debug("Endereço linha 1: " + enderecoLinha1);
			jBoletoBean.setEnderecoLinha2(enderecoLinha2);
			LOGGER.debug("Endereço linha 2: " + enderecoLinha2);
		} else if(codBanco.intValue() == 341) {
			String enderecoLinha1 = (logradouroCedente==null ? "" : logradouroCedente + ", ") + 
					(numeroCedente==null ? "" : numeroCedente + ", ") +
					(complementoCedente==null? "" : complementoCedente + ", ") +
					bairroCedente;
			enderecoLinha1 = enderecoLinha1.equals("null")?"":enderecoLinha1;
			String enderecoLinha2 = (cepCedente==null ? "" : cepCedente) + 
					" " + (cidadeCedente==null? "" : cidadeCedente + "  -  ") +
					(siglaUFCedente==null ? "" : siglaUFCedente);
			enderecoLinha2 = enderecoLinha2.equals("null") ? "" : enderecoLinha2;
			// Bank 341 gets both lines joined by " - " in one field. Any other bank code gets no
			// cedente address.
			jBoletoBean.setEnderecoCedente(enderecoLinha1 + " - " + enderecoLinha2);
		}
		jBoletoBean.setCedente(descricaoCedente);
		LOGGER.debug("Descricao cedente: " + descricaoCedente);
		jBoletoBean.setAgencia(agencia);
		LOGGER.debug("Agencia cedente: " + agencia);
		jBoletoBean.setDvAgencia(dvAgencia);
		LOGGER.debug("Digito verificador agencia cedente: " + dvAgencia);
		jBoletoBean.setContaCorrente(conta);
		LOGGER.debug("Conta corrente cedente: " + conta);
		jBoletoBean.setDvContaCorrente(dvConta);
		LOGGER.debug("Digito verificador conta cedente: " + dvConta);
		jBoletoBean.setNomeSacado(descricaoSacado);
		LOGGER.debug("Descricao sacado: " + descricaoSacado);
		// Uses the CPF when present and non-empty, otherwise the CNPJ, which may also be null.
		jBoletoBean.setCpfSacado(cpf==null || cpf.equals("") ? cnpj : cpf);
		LOGGER.debug("Cpf cnpj sacado: " + (cpf==null || cpf.equals("") ? cnpj : cpf));
		jBoletoBean.setEnderecoSacado(logradouro);
		LOGGER.debug("Logradouro sacado: " + logradouro);
		jBoletoBean.setBairroSacado(bairro);
		LOGGER.debug("Bairro sacado: " + bairro);
		jBoletoBean.setCidadeSacado(municipio);
		LOGGER.debug("Municipio Sacado: " + municipio);
		jBoletoBean.setUfSacado(uf);
		LOGGER.debug("UF sacado: " + uf);
		jBoletoBean.setCepSacado(cep);
		LOGGER.debug("CEP sacado: " + cep);
		for(String descricao : descricoes) {
			LOGGER.debug("Descricao maketing: " + descricao);
		}
		// The whole vector is passed, so every marketing line is given to the bean, not just the
		// first few.
		jBoletoBean.setDescricoes(descricoes);
		LOGGER.debug("Caminho imagem marketing: " + caminhoImagem);
		// The image path is used only when the file exists on the local file system; relative
		// paths resolve against the working directory. Otherwise it is logged and no image is set.
		if(caminhoImagem!= null) {
			File imagem = new File(caminhoImagem);
			if(imagem.exists()) {
				LOGGER.debug("Imagem " + caminhoImagem + " existe.");
				LOGGER.debug("Local absoluto da imagem: " + imagem.getAbsolutePath());
				jBoletoBean.setImagemMarketing(caminhoImagem);
			} else {
				LOGGER.info("Imagem " + caminhoImagem + " não encontrada.");
			}
		}
		// Bank 1 with a 17-digit nosso numero is generated with layout code 12
		if (codBanco.intValue() == 1 && nossoNumero.length()==17) {
			// For bank 1 this reads nossoNumero.length(), so a missing nosso numero throws
			// NullPointerException here.
			codBanco = 12;
		}
		PDFGenerator generator = new PDFGenerator(jBoletoBean);
		// The bean, the generator and the possibly remapped bank code go to JBoleto; addBoleto
		// runs before closeBoleto, whose return value becomes dados.
		JBoleto boletooo = new JBoleto(generator,jBoletoBean,codBanco);
		boletooo.addBoleto();
		dados =  generator.closeBoleto();
	}
	
	/**
	 * Rejects anything that is not an IBoleto with IllegalArgumentException before changing any
	 * state.
	 */
	public void generate (IDocumentoAuxiliar doc) {
		if(!(doc instanceof IBoleto)) {
			throw new IllegalArgumentException("É necessário que o documento seja um Boleto");
		}
		IBoleto boleto = (IBoleto) doc;
		// Stored before the try block, so the copy count survives even when generation fails.
		this.nroVias   = boleto.getNroVias();
		
		// Any failure while reading or rendering is logged and leaves dados null, so no earlier
		// PDF remains for preview or printing.
		try {
			Document boletoDoc = doc.getDocumento();
			generate(nroVias, boletoDoc);
		} catch (Exception e) {
			dados = null;
			LOGGER.error(e.getMessage(),e);
		}
	}

	/**
	 * Searches the installed print services for one whose name equals printerName and prints the
	 * stored PDF there once. No error reaches the caller: the outer catch logs all of them,
	 * including the one thrown when dados is null.
	 */
	public void print (PrinterType printerType, String printerName, String name) {
		LOGGER.debug("Obtendo impressoras instaladas");
		try {
			PrintService[] services = PrintServiceLookup.lookupPrintServices( null, null );
			
			boolean printed = false;
			// The loop ends after the first matching service, because printed becomes true.
			for( int i=0; !printed && i<services.length; i++ ) {
				
				String printer = services[i].getName();
				LOGGER.debug("Impressora instalada: " + printer);
	            
				PrintService printService = services[i];
				
				// Checks field "printerName"
				if( !printer.equals(printerName) ) {
					continue;
				}
				LOGGER.debug("Impressora localizada: " + printer);
				
				PDDocument doc = null;
				try {
					LOGGER.debug("Carregando documento");
					// Reads dados as left by the last successful generate.
					doc = PDDocument.load(new ByteArrayInputStream(dados));
					
					LOGGER.debug("Criando trabalho de impressao");
					// Points per millimetre: 72 / 25.4 ≈ 2.834646.
					double fatorConverMMPt = 2.834646;
					
					// 210 mm × 2.834646 ≈ 595.28 pt, the A4 width.
					double width =  210 * fatorConverMMPt;
					
					// 296.7 mm × 2.834646 ≈ 841.04 pt, close to the A4 height.
					double height = 296.70001220703125 * fatorConverMMPt;
					Paper paper = new Paper();
					paper.setSize(width, height);
					// The imageable area covers the whole sheet, so no margin is reserved.
					paper.setImageableArea(0, 0, width, height);
					
					PageFormat pageFormat = new PageFormat();
					pageFormat.setPaper(paper);
					
					Book book = new Book();
					// Only page 0 of the PDF is added to the book; any further pages are not
					// printed.
					book.append( doc.getPrintable(0), pageFormat );
					
					PrinterJob printJob = PrinterJob.getPrinterJob();
					printJob.setPageable(book);
					printJob.setPrintService(printService);
					// "%1s" only sets a minimum width of one, so the name appears unchanged; a
					// null name prints as "null".
					printJob.setJobName(String.format("Documento Auxiliar %1s", name));
					// The printer makes nroVias copies of the single page.
					printJob.setCopies(nroVias);
					LOGGER.debug("Iniciando impressao");
					PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
					// Asks for A4 media through the request attributes, on top of the custom
					// Paper.
					pras.add(MediaSizeName.ISO_A4);
					
					printJob.print(pras);
					LOGGER.debug("Finalizando impressao");
				} catch (IOException ioe) {
					// Wrapped so it leaves the inner block; the finally closes the PDF first, and
					// the outer catch then logs it.
					throw new RuntimeException(ioe);
				} finally {
					if(doc!=null) {
						doc.close();
					}
				}
				// Reached only after printJob.print returns normally.
				printed = true;
			}
			if (!printed) {
				LOGGER.error("Printer not found: " + printerName);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the stored array itself, or null before generation or after a failure.
	 */
	public byte[] preview() {
		return dados;
	}
	
	/**
	 * Returns null when the node is missing or its text fails to parse; parse errors are logged.
	 * The lock on format is needed because the shared static formatters are passed in.
	 */
	private Date getDateContent (Node contextNode, String xpath, DateFormat format) {
		String text = getTextContent(contextNode,xpath);
		try {
			synchronized( format ) {
		    	return text==null?null: format.parse(text);
		    }
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Returns the text of every matching node in document order. On no match, and on an XPath
	 * error (which is logged), it returns an empty vector, so callers can read size() without a
	 * null check.
	 */
	private Vector<String> getAllTextContent (Node contextNode, String xpath) {
		try {
			Vector<String> ret = new Vector<String>();
			NodeList nodeList = XPathAPI.selectNodeList(contextNode, xpath);
			for(int i=0; i<nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				ret.add(node.getTextContent());
			}
			return ret;
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return new Vector<String>();
		}
	}
	
	/**
	 * Returns the text of the first matching node, or null when nothing matches or the XPath
	 * fails. Paths are relative to contextNode, so passing the Document makes "boleto/..." start
	 * at the root element.
	 */
	private String getTextContent (Node contextNode, String xpath) {
		try {
			Node node = XPathAPI.selectSingleNode(contextNode, xpath);
			return node==null? null: node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

}
