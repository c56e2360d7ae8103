/*
 * Publishes the NFS-e web operations from a class with no fields, so calls share only what the DAO
 * and web service factories hold. Single-document operations go through documento or cancelamento,
 * which resolve the emitente by code first and turn a missing row into an exception. List
 * operations turn the web parameters into a model filter, fetch every matching note through notas
 * and then summarise, zip, report, re-queue for the ERP, e-mail or synchronize the notes. All
 * reports are written by one table writer that produces either an XLS sheet or a landscape PDF.
 * Checked SQL and I/O failures are rethrown as unchecked exceptions, so the web caller sees a
 * runtime fault.
 */
package com.evbenix.nfse.ws.services.nfse;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.FornecedorXsd;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.retorno.B2B;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.DadosEmail.TipoAnexo;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.ws.WSBeans;
import com.evbenix.sped.ws.exception.EmitenteNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;

import net.java.dev.jaxb.array.AnyTypeArray;

/**
 * The NFS-e service published at /nfse/nfse: the operations read and change the NFS-e through
 * the NFS-e DAO factory's document DAO, e-mail them through B2B and return their data.
 */
@WebService(endpointInterface = "com.evbenix.nfse.ws.services.nfse.NFSeWS", serviceName = "NFSeWSService",
		portName = "NFSeWSPort", targetNamespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class NFSeWSImpl implements NFSeWS {

	/**
	 * Asks the factory for the document DAO on every call instead of keeping it in a field, so
	 * each operation uses whatever DAO the factory returns at that moment.
	 */
	private static NFSeDAO dao() {
		return AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
	}

	/**
	 * Resolves the emitente by code, and a null code skips the lookup and counts as not found.
	 * Every failure is wrapped in one RuntimeException naming the code, whether it is the
	 * not-found exception or a DAO error, so callers can tell them apart only through the cause.
	 */
	private static Emitente emitente(Integer codigo) {
		try {
			Emitente emitente = codigo == null ? null : AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigo);
			if (emitente == null) {
				throw new EmitenteNotFoundException();
			}
			return emitente;
		} catch (Exception e) {
			throw new RuntimeException("Emitente " + codigo + " nao encontrado", e);
		}
	}

	/** The emitente's NFS-e with the key; an unknown key fails. */
	private static NFSe documento(String chave, Integer codigoEmitente) {
		// The emitente is resolved first, so an unknown emitente code fails with the emitente
		// message before any document query runs. The key is then searched within that emitente
		// only.
		Emitente emitente = emitente(codigoEmitente);
		try {
			NFSe documento = dao().getDocumento(chave, emitente);
			// A missing row becomes IllegalArgumentException, so every single-document operation
			// can use the result without a null check.
			if (documento == null) {
				throw new IllegalArgumentException("NFS-e " + chave + " nao encontrada para o emitente " + codigoEmitente);
			}
			return documento;
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/** The emitente's cancellation of the document with the key; none fails. */
	private static Cancelamento<?> cancelamento(String chave, Integer codigoEmitente) {
		// Follows the same order as documento: the emitente first, then the cancellation by key
		// and emitente. The lookup uses the generic cancellation DAO rather than the NFS-e
		// factory.
		Emitente emitente = emitente(codigoEmitente);
		try {
			Cancelamento<?> cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(chave, emitente);
			if (cancelamento == null) {
				throw new IllegalArgumentException("Cancelamento da NFS-e " + chave + " nao encontrado para o emitente "
						+ codigoEmitente);
			}
			return cancelamento;
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/** The synchronizer of the emitente's municipality (null when its provider has none). */
	@SuppressWarnings("unchecked")
	private static SincronizarDocumento sincronizador(Emitente emitente) {
		// The web service factory chooses its implementation from this context map, so the
		// emitente must be stored under the key "emitente" for the municipality's synchronizer to
		// be found.
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", emitente);
		return AbstractWsFactory.getFactory(contexto).getSincronizador();
	}

	/** Asks the municipality for the document's state through its synchronizer. */
	private static void sincronizar(NFSe n) {
		SincronizarDocumento sincronizador = sincronizador(n.getEmitente());
		// A municipality without a synchronizer is refused with IllegalStateException rather than
		// skipped, so a batch sync stops at the first such note.
		if (sincronizador == null) {
			throw new IllegalStateException("Sincronizacao nao disponivel para o municipio "
					+ n.getEmitente().getCodigoMunicipio());
		}
		try {
			sincronizador.sincronizar(n);
		} catch (com.evbenix.sped.exception.SincronizacaoException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * The municipality's TEMPLATE is INDAIATUBA: the off-line integration without web service
	 * (NFseOffLineEmitenteConfiguracaoComunicacaoValidator), whose PDFs go to a directory.
	 */
	private static boolean integracaoIndaiatuba(Emitente emitente) {
		// The literal is compared first, so a municipality with no TEMPLATE property, where the
		// lookup gives null, yields false instead of failing.
		return "INDAIATUBA".equalsIgnoreCase(
				ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE"));
	}

	/**
	 * Maps a municipality to its configured provider. A municipality without one fails with
	 * IllegalArgumentException, so the name lookups never receive null.
	 */
	private static FornecedorXsd fornecedorXsd(Integer codigoMunicipio) {
		FornecedorXsd fornecedor = ConfiguracoesFornecedorXSD.retornarFornecedorXsd(codigoMunicipio);
		if (fornecedor == null) {
			throw new IllegalArgumentException("Municipio " + codigoMunicipio + " sem prefeitura cadastrada");
		}
		return fornecedor;
	}

	/**
	 * Copies the web filter field by field into the model filter that the DAO understands,
	 * converting the XML dates with WSBeans.date. A null web filter gives an empty model filter,
	 * which adds no restriction of its own.
	 */
	private static com.evbenix.nfse.filter.FiltroNFSe filtro(FiltroNFSe f) {
		com.evbenix.nfse.filter.FiltroNFSe filtro = new com.evbenix.nfse.filter.FiltroNFSe();
		if (f != null) {
			filtro.setCnpj(f.getCnpj());
			filtro.setCodigoEmitente(f.getCodigoEmitente());
			filtro.setCodigoFila(f.getCodigoFila());
			filtro.setCodigoPerfil(f.getCodigoPerfil());
			filtro.setCodigoStatus(f.getCodigoStatus());
			filtro.setDataInicial(WSBeans.date(f.getDataInicial()));
			filtro.setDataFinal(WSBeans.date(f.getDataFinal()));
			filtro.setNnfInicial(f.getNnfInicial());
			filtro.setNnfFinal(f.getNnfFinal());
			filtro.setNnfseInicial(f.getNnfseInicial());
			filtro.setNnfseFinal(f.getNnfseFinal());
			filtro.setRetornoErpEnviado(f.isRetornoErpEnviado());
			filtro.setSerie(f.getSerie());
			filtro.setTipoEnvio(f.getTipoEnvio());
			filtro.setTipoIntegracao(f.getTipoIntegracao());
		}
		return filtro;
	}

	/**
	 * Builds the same model filter from separate parameters. Callers pass null for any criterion
	 * they don't use, such as cnpj outside the CNPJ variants or tipoIntegracao in the PDF and XLS
	 * reports.
	 */
	private static com.evbenix.nfse.filter.FiltroNFSe filtro(Integer codigoPerfil, Integer codigoEmitente, Long nnfInicial,
			Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio, Integer tipoIntegracao,
			Long cnpj) {
		com.evbenix.nfse.filter.FiltroNFSe filtro = new com.evbenix.nfse.filter.FiltroNFSe();
		filtro.setCodigoPerfil(codigoPerfil);
		filtro.setCodigoEmitente(codigoEmitente);
		filtro.setNnfInicial(nnfInicial);
		filtro.setNnfFinal(nnfFinal);
		filtro.setSerie(serie);
		filtro.setNnfseInicial(nnfseInicial);
		filtro.setNnfseFinal(nnfseFinal);
		filtro.setDataInicial(WSBeans.date(dataInicial));
		filtro.setDataFinal(WSBeans.date(dataFinal));
		filtro.setCodigoFila(codigoFila);
		filtro.setCodigoStatus(status);
		filtro.setTipoEnvio(tipoEnvio);
		filtro.setTipoIntegracao(tipoIntegracao);
		filtro.setCnpj(cnpj);
		return filtro;
	}

	/**
	 * Converts a stored note to the web summary. The emitente, status and print type are checked
	 * for null before use, but the document number is boxed directly.
	 */
	private static DadosResumidosNFSe resumo(NFSe n) {
		DadosResumidosNFSe d = new DadosResumidosNFSe();
		d.setChave(n.getChave());
		d.setCodigoEmitente(n.getEmitente() == null ? null : Integer.valueOf(n.getEmitente().getCodigo()));
		d.setDataEmissao(WSBeans.xml(n.getDataEmissao()));
		d.setDataRecebimento(WSBeans.xml(n.getDataRecebimento()));
		d.setMotivo(n.getMotivo());
		d.setNumeroDocumento(Long.valueOf(n.getNumeroDocumento()));
		d.setProtocoloEnvio(n.getProtocoloEnvio());
		d.setProtocoloRetorno(n.getProtocoloRecebimento());
		d.setProtocoloCancelamento(n.getProtocoloCancelamento());
		d.setSerie(n.getSerie());
		// The web status is looked up by the model enum's name, so each model status needs a web
		// value with the same name for the mapping to succeed.
		d.setStatus(n.getStatus() == null ? null : com.evbenix.nfse.ws.services.nfse.DocumentoStatus.fromValue(n.getStatus().name()));
		// The print type character is sent as its character code; for example, a stored '1'
		// becomes 49.
		d.setTipoImpressao(n.getTipoImpressao() == null ? null : Integer.valueOf(n.getTipoImpressao().charValue()));
		d.setChaveNFse(n.getChaveNFSe());
		d.setNumeroNFse(n.getNumeroNFSe());
		d.setUrlImp(n.getUrlImp());
		return d;
	}

	/**
	 * Keeps the DAO's order, and an empty list gives an empty result.
	 */
	private static List<DadosResumidosNFSe> resumos(List<NFSe> notas) {
		List<DadosResumidosNFSe> ret = new ArrayList<DadosResumidosNFSe>();
		for (NFSe n : notas) {
			ret.add(resumo(n));
		}
		return ret;
	}

	/**
	 * First record and page size are passed as null, so every note that matches the filter is
	 * returned. ZIPs, reports, e-mail, the ERP return and sync all take this path, while the
	 * listing operations page through the DAO directly.
	 */
	private static List<NFSe> notas(com.evbenix.nfse.filter.FiltroNFSe filtro, String campoOrdenacao, Boolean asc) {
		return dao().retornarNotasFiscais(filtro, null, null, campoOrdenacao, asc);
	}

	/** A ZIP with each document's sent data (the signed RPS) under its key. */
	private static byte[] zip(List<NFSe> notas) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(out);
			for (NFSe n : notas) {
				// Notes without sent data are skipped, so the archive can have fewer entries than
				// notes. An empty list still yields a valid ZIP with no entries.
				if (n.getDadosEnvio() != null) {
					// Entries are named by key. If two notes share a key, ZipOutputStream rejects
					// the second entry with a ZipException, which reaches the caller as the
					// RuntimeException below.
					zip.putNextEntry(new ZipEntry(n.getChave() + ".xml"));
					zip.write(n.getDadosEnvio());
					zip.closeEntry();
				}
			}
			// Closing the zip stream writes the archive's central directory, so the bytes must be
			// taken only after this call.
			zip.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The listing of the notes (one row each: RPS, series, NFS-e, emission, status and, unless
	 * simplificado, receipt, protocol and reason) as a PDF or an XLS sheet, titled with the report
	 * name and the user who asked for it.
	 */
	private static byte[] relatorio(List<NFSe> notas, boolean simplificado, boolean xls, String titulo, String usuario) {
		// The header length fixes the row width: 5 columns when simplificado, 8 otherwise. Only
		// the full layout fills the last three cells.
		String[] cabecalho = simplificado ? new String[] { "RPS", "Serie", "NFS-e", "Emissao", "Status" }
				: new String[] { "RPS", "Serie", "NFS-e", "Emissao", "Status", "Recebimento", "Protocolo", "Motivo" };
		// A new formatter is created per call because SimpleDateFormat is not thread-safe and
		// concurrent web requests would otherwise share it.
		java.text.SimpleDateFormat data = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		List<String[]> linhas = new ArrayList<String[]>();
		for (NFSe n : notas) {
			String[] linha = new String[cabecalho.length];
			linha[0] = String.valueOf(n.getNumeroDocumento());
			linha[1] = n.getSerie();
			// A missing NFS-e number, date or status prints as empty text. Protocol and reason may
			// stay null here, and the writer blanks them.
			linha[2] = n.getNumeroNFSe() == null ? "" : String.valueOf(n.getNumeroNFSe());
			linha[3] = n.getDataEmissao() == null ? "" : data.format(n.getDataEmissao());
			linha[4] = n.getStatus() == null ? "" : n.getStatus().name();
			if (!simplificado) {
				linha[5] = n.getDataRecebimento() == null ? "" : data.format(n.getDataRecebimento());
				linha[6] = n.getProtocoloRecebimento();
				linha[7] = n.getMotivo();
			}
			linhas.add(linha);
		}
		return relatorio(cabecalho, linhas, xls, titulo, usuario);
	}

	/**
	 * Writes one header and a list of rows as a table, led by the title and a footer naming the
	 * user and the current time. Every row must have as many cells as the header, because the XLS
	 * loop reads exactly cabecalho.length cells per row and the PDF table starts a new row after
	 * that many cells.
	 */
	private static byte[] relatorio(String[] cabecalho, List<String[]> linhas, boolean xls, String titulo, String usuario) {
		java.text.SimpleDateFormat data = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// An empty user, as the details and voiding reports pass, gives "Emitido por  em" followed
		// by the time.
		String rodape = "Emitido por " + usuario + " em " + data.format(new Date());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if (xls) {
				org.apache.poi.hssf.usermodel.HSSFWorkbook planilha = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
				// The title also becomes the sheet's name.
				org.apache.poi.hssf.usermodel.HSSFSheet folha = planilha.createSheet(titulo);
				// The title takes row 0 and the footer row 1, and row 2 is left empty as a gap.
				folha.createRow(0).createCell(0).setCellValue(titulo);
				folha.createRow(1).createCell(0).setCellValue(rodape);
				List<String[]> todas = new ArrayList<String[]>();
				todas.add(cabecalho);
				todas.addAll(linhas);
				for (int i = 0; i < todas.size(); i++) {
					// The header lands on row 3 and the data follows it; for example, two notes
					// fill rows 4 and 5.
					org.apache.poi.hssf.usermodel.HSSFRow row = folha.createRow(i + 3);
					for (int j = 0; j < cabecalho.length; j++) {
						// Null cells are written as empty text so that no cell is left without a
						// value.
						row.createCell(j).setCellValue(todas.get(i)[j] == null ? "" : todas.get(i)[j]);
					}
				}
				planilha.write(out);
			} else {
				com.lowagie.text.Document pdf = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4.rotate());
				// The writer must be attached before open so that everything added afterwards is
				// written into out.
				com.lowagie.text.pdf.PdfWriter.getInstance(pdf, out);
				pdf.open();
				pdf.add(new com.lowagie.text.Paragraph(titulo));
				pdf.add(new com.lowagie.text.Paragraph(rodape));
				com.lowagie.text.pdf.PdfPTable tabela = new com.lowagie.text.pdf.PdfPTable(cabecalho.length);
				// PdfPTable fills cells left to right and wraps every cabecalho.length cells, so
				// the header and the data rows are simply added in sequence.
				for (String c : cabecalho) {
					tabela.addCell(c);
				}
				for (String[] linha : linhas) {
					for (String c : linha) {
						tabela.addCell(c == null ? "" : c);
					}
				}
				pdf.add(tabela);
				// Closing the document writes the finished PDF into out; the bytes are read only
				// after this call.
				pdf.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return out.toByteArray();
	}

	/** Marks the documents for a new return to the ERP: the return monitor sends them again. */
	private static void retornarAoErp(List<NFSe> notas) {
		// For each note, the retry counter is set to zero and saved before the returned flag is
		// cleared. Both writes go through the DAO one note at a time, in the order the list was
		// sorted.
		for (NFSe n : notas) {
			n.setTentativasRetorno(0);
			dao().updateTentativasRetorno(n);
			dao().setDocumentoRetornado(n.getChave(), false);
		}
	}

	/**
	 * Sends the documents to the recipients (apelidos[i] names destinatarios[i]) with the
	 * emitente's e-mail settings, in one mail when agrupar.
	 */
	private static void enviarEmail(List<NFSe> notas, List<String> destinatarios, List<String> apelidos,
			String tipoAnexoGeral, Boolean ccoGeral, Boolean agrupar) {
		// An empty selection sends nothing and returns before the recipient check, so missing
		// recipients are an error only when there is something to send.
		if (notas.isEmpty()) {
			return;
		}
		if (destinatarios == null || destinatarios.isEmpty()) {
			throw new IllegalArgumentException("Nenhum destinatario informado");
		}
		List<DadosEmail> dados = new ArrayList<DadosEmail>();
		// Builds one DadosEmail per recipient. A shorter apelidos list leaves the remaining
		// recipients without a name; for example, three addresses and one nickname give a name to
		// the first only. ccoGeral is set on every recipient and also passed to B2B.
		for (int i = 0; i < destinatarios.size(); i++) {
			DadosEmail d = new DadosEmail();
			d.setEmail(destinatarios.get(i));
			d.setApelido(apelidos != null && i < apelidos.size() ? apelidos.get(i) : null);
			d.setCco(ccoGeral);
			dados.add(d);
		}
		ParametroEmail parametro;
		try {
			// The e-mail settings come from the first note's emitente only and are used for the
			// whole batch.
			parametro = AbstractDAOFactory.getFactory().getParametroEmailDAO().getParametroByCodigo(notas.get(0).getEmitente().getCodigo());
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}
		if (parametro == null) {
			throw new IllegalStateException("Emitente " + notas.get(0).getEmitente().getCodigo() + " sem parametros de e-mail");
		}
		// The notes are copied into a List<IDocumento> because Java generics are invariant, so a
		// List<NFSe> cannot be passed where a List<IDocumento> is expected.
		List<IDocumento> documentos = new ArrayList<IDocumento>(notas);
		// A null agrupar counts as false, and a false result from B2B becomes
		// IllegalStateException.
		if (!B2B.sendEmailVariosDocs(documentos, dados, parametro, ccoGeral, TipoAnexo.parse(tipoAnexoGeral),
				Boolean.TRUE.equals(agrupar))) {
			throw new IllegalStateException("Falha no envio do e-mail");
		}
	}

	/**
	 * Sets the manual off-line authorization status whatever the note's current status, then saves
	 * the note through the DAO.
	 */
	@Override
	public void autorizarManualmente(String chave, Integer codigoEmitente) {
		NFSe n = documento(chave, codigoEmitente);
		n.setStatus(DocumentoStatus.AUTORIZADA_OFFLINE_MANUAL);
		try {
			dao().update(n);
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Gives up the lot of the document, as the lot monitors do past QTD_TENTATIVAS_LOTE: the lot
	 * DESISTIDO, its documents REJEITADA. Returns the lot's number.
	 */
	@Override
	public Integer desistirLote(String chave, Integer codigoEmitente) {
		// The note lookup confirms that the key belongs to the emitente and supplies the emitente
		// for the history entries. The lot itself is then found by key alone.
		Emitente emitente = documento(chave, codigoEmitente).getEmitente();
		LoteDAO<NFSe> loteDAO = AbstractNFSeDAOFactory.getFactory().getLoteDAO();
		Lote<NFSe> lote = loteDAO.getLoteByDocumento(chave);
		if (lote == null) {
			throw new IllegalArgumentException("NFS-e " + chave + " nao esta em lote");
		}
		// This text becomes both each document's reason and the message of its history entry.
		String motivo = "Desistencia do lote " + lote.getNumber();
		try {
			// The lot is saved as DESISTIDO before its documents are touched. Each document is
			// then updated and logged as ERRO in turn, all under the requesting emitente.
			lote.setStatus(LoteStatus.DESISTIDO);
			loteDAO.update(lote);
			for (NFSe n : lote.retornarDocumentos()) {
				n.setStatus(DocumentoStatus.REJEITADA);
				n.setMotivo(motivo);
				dao().update(n);
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(n.getChave(), emitente, motivo, HistoricoStatus.ERRO);
			}
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}
		return Integer.valueOf(lote.getNumber());
	}

	/**
	 * Takes the web-filter path: every matching note is mailed and no paging is applied.
	 */
	@Override
	public void enviarEmailFiltro(FiltroNFSe arg0, List<String> destinatarios, List<String> apelidos,
			String tipoAnexoGeral, Boolean ccoGeral, Boolean agruparUnicoEmail) {
		enviarEmail(notas(filtro(arg0), null, null), destinatarios, apelidos, tipoAnexoGeral, ccoGeral, agruparUnicoEmail);
	}

	@Override
	public void enviarEmailVariosDocsFiltro(Integer codigoPerfil, Integer codigoEmitente, Long nnfInicial, Long nnfFinal,
			String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dtInicial, XMLGregorianCalendar dtFinal,
			Integer fila, Integer status, Integer tipoEnvio, Integer tipoIntegracao, List<String> destinatarios,
			List<String> apelidos, String tipoAnexoGeral, Boolean ccoGeral, Boolean agruparUnicoEmail) {
		// The loose-parameter variant leaves cnpj out and passes null for it; otherwise it behaves
		// like enviarEmailFiltro.
		enviarEmail(notas(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dtInicial, dtFinal, fila, status, tipoEnvio, tipoIntegracao, null), null, null), destinatarios, apelidos,
				tipoAnexoGeral, ccoGeral, agruparUnicoEmail);
	}

	@Override
	public boolean existeConfiguracaoIndaiatuba() {
		// Returns at the first active emitente whose municipality uses the INDAIATUBA template.
		// With no active emitentes the result is false.
		try {
			for (Emitente emitente : AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitentesAtivos()) {
				if (integracaoIndaiatuba(emitente)) {
					return true;
				}
			}
			return false;
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public byte[] getDadosCancelamentoDocumento(String chave, Integer codigoEmitente) {
		// Returns the XML sent with the cancellation. A missing cancellation fails inside
		// cancelamento instead of returning null.
		return cancelamento(chave, codigoEmitente).getXmlEnvio();
	}

	@Override
	public byte[] getDadosDocumentoCancelada(String chave, Integer codigoEmitente) {
		NFSe n = documento(chave, codigoEmitente);
		// Only CANCELADO and CANCELADO_OFFLINE pass. The stored NFS-e XML is preferred, and the
		// return data is used when that XML is absent.
		if (n.getStatus() != DocumentoStatus.CANCELADO && n.getStatus() != DocumentoStatus.CANCELADO_OFFLINE) {
			throw new IllegalStateException("NFS-e " + chave + " nao esta cancelada");
		}
		return n.getXmlDadosNFSe() != null ? n.getXmlDadosNFSe() : n.getDadosRetorno();
	}

	@Override
	public byte[] getDadosDocumentoCancelamento(String chave, Integer codigoEmitente) {
		return cancelamento(chave, codigoEmitente).getXmlRetorno();
	}

	@Override
	public byte[] getDadosDocumentoNFSe(String chave, Integer codigoEmitente) {
		// The stored bytes are returned as they are, with no null check.
		return documento(chave, codigoEmitente).getXmlDadosNFSe();
	}

	@Override
	public byte[] getDadosDocumento(String chave, Integer codigoEmitente) {
		return documento(chave, codigoEmitente).getDadosEnvio();
	}

	@Override
	public byte[] getDadosEnvioCompactadoPerfil(Integer codigoPerfil, Integer codigoEmitente, Long nnfInicial,
			Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio, Integer tipoIntegracao) {
		// Zips the sent data of every note matching the profile filter. No paging is applied and
		// cnpj is null.
		return zip(notas(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, tipoEnvio, tipoIntegracao, null), null, null));
	}

	@Override
	public byte[] getDadosEnvioCompactado(Integer codigoEmitente, Long nnfInicial, Long nnfFinal, String serie,
			Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial, XMLGregorianCalendar dataFinal,
			Integer codigoFila, Integer status, Integer tipoEnvio, Integer tipoIntegracao) {
		// Same as the profile variant, with the profile left open.
		return getDadosEnvioCompactadoPerfil(null, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, tipoEnvio, tipoIntegracao);
	}

	@Override
	public byte[] getDadosEnvioCompactadoTipoIntegracaoOffLine(Integer codigoEmitente, Long nnfInicial, Long nnfFinal,
			String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio, Integer tipoIntegracao) {
		// The tipoIntegracao argument is replaced by the off-line code, so this variant selects
		// only notes with the off-line integration type.
		return getDadosEnvioCompactadoPerfil(null, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, tipoEnvio, Integer.valueOf(TipoIntegracao.OFF_LINE.getCode()));
	}

	@Override
	public byte[] getDadosEnvioOffLineCompactado(Integer codEmitente, List<String> listaChaves) {
		// Each key is resolved through documento, so one unknown key fails the whole call before
		// anything is zipped. Entries follow the order of the given keys.
		List<NFSe> notas = new ArrayList<NFSe>();
		for (String chave : listaChaves) {
			notas.add(documento(chave, codEmitente));
		}
		return zip(notas);
	}

	@Override
	public byte[] getDadosExtendidosDocumento(String chave, Integer codigoEmitente) {
		return documento(chave, codigoEmitente).getDadosExtendidos();
	}

	@Override
	public DadosDistribuicao getDadosNatalEnvio(List<String> chave, Integer codigoEmitente) {
		throw new UnsupportedOperationException("getDadosNatalEnvio");
	}

	@Override
	public DadosDistribuicao getDadosOffLineEnvio(List<String> arg0, Integer arg1) {
		throw new UnsupportedOperationException("getDadosOffLineEnvio");
	}

	@Override
	public byte[] getDadosXmlLayoutUnicoDocumento(String chave, Integer codigoEmitente) {
		return documento(chave, codigoEmitente).getDadosRetorno();
	}

	@Override
	public boolean isIntegracaoEspecialIndaiatuba(Integer codigoEmitente) {
		// An unknown emitente makes emitente throw its RuntimeException instead of answering
		// false.
		return integracaoIndaiatuba(emitente(codigoEmitente));
	}

	@Override
	public Boolean podeCancelarNFSeOffLine(Integer codigoEmitente) {
		throw new UnsupportedOperationException("podeCancelarNFSeOffLine");
	}

	@Override
	public List<DadosResumidosNFSe> retonarNotasFiscaisFiltro(FiltroNFSe filtro, Integer primeiroRegistro,
			Integer quantidadeRegistros, String campoOrdenacao, Boolean asc) {
		// Delegates to retornarNotasFiscaisFiltro, so both operation names behave the same.
		return retornarNotasFiscaisFiltro(filtro, primeiroRegistro, quantidadeRegistros, campoOrdenacao, asc);
	}

	@Override
	public String retornaInformacoesIntegracao(Integer codigoMunicipio, String operacao, String grupo, String campo) {
		throw new UnsupportedOperationException("retornaInformacoesIntegracao");
	}

	@Override
	public String retornaXSDNfse(Integer codigoEmitente) {
		throw new UnsupportedOperationException("retornaXSDNfse");
	}

	@Override
	public byte[] retornarDetalhesNotas(Integer tipoRelatorio, List<Integer> codigosEmitentes,
			XMLGregorianCalendar dataEmissao, List<Integer> status) {
		// The RPS details kept when ARMAZENA_DETALHES_RPS is on; tipoRelatorio 1 gives the XLS
		// sheet, any other the PDF.
		com.telnolia.sped.filter.NFSeDetalhesFilter filtro = new com.telnolia.sped.filter.NFSeDetalhesFilter();
		// Null lists stay null in the filter instead of becoming empty arrays.
		filtro.setCodigosEmitentes(codigosEmitentes == null ? null : codigosEmitentes.toArray(new Integer[0]));
		filtro.setDataEmissao(WSBeans.date(dataEmissao));
		filtro.setStatus(status == null ? null : status.toArray(new Integer[0]));
		java.text.SimpleDateFormat data = new java.text.SimpleDateFormat("dd/MM/yyyy");
		List<String[]> linhas = new ArrayList<String[]>();
		for (com.telnolia.sped.model.NFSeDetalhes d : AbstractNFSeDAOFactory.getFactory().getNFSeDetalhesDAO()
				.retornarDetalhesPorFiltro(filtro)) {
			// Each detail becomes seven cells in the header's order, with a missing date, status
			// or value left empty.
			linhas.add(new String[] { String.valueOf(d.getCodigoEmitente()), d.getCnpjEmitente(),
					d.getDataEmissao() == null ? "" : data.format(d.getDataEmissao()), String.valueOf(d.getNumeroRps()),
					d.getSerie(), d.getStatus() == null ? "" : d.getStatus().name(),
					d.getValorServico() == null ? "" : d.getValorServico().toPlainString() });
		}
		return relatorio(new String[] { "Emitente", "CNPJ", "Emissao", "RPS", "Serie", "Status", "Valor do servico" },
				linhas, Integer.valueOf(1).equals(tipoRelatorio), "Detalhes das NFS-e", "");
	}

	@Override
	public void retornarDocumentosERP(Integer codigoPerfil, Integer codigoEmitente, Long nnfInicial, Long nnfFinal,
			String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, String campoOrdenacao, Boolean asc,
			Integer tipoIntegracao) {
		// tipoEnvio and cnpj are not used. The sort order is passed through, so it decides the
		// order in which notes are reset.
		retornarAoErp(notas(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, null, tipoIntegracao, null), campoOrdenacao, asc));
	}

	@Override
	public void retornarDocumentosErpFiltro(FiltroNFSe filtro, String campoOrdenacao, Boolean asc) {
		// Uses the same reset as retornarDocumentosERP, with the notes chosen by the web filter.
		retornarAoErp(notas(filtro(filtro), campoOrdenacao, asc));
	}

	@Override
	public String retornarMotivo(String chave, Integer codigoEmitente) {
		// Returns the stored reason of the emitente's note, or fails when the key is unknown.
		return documento(chave, codigoEmitente).getMotivo();
	}

	@Override
	public String retornarNomePadrao(Long codigoIbgeCidade) {
		// The Long code is narrowed with intValue. A null code fails with NullPointerException
		// before the provider lookup.
		return fornecedorXsd(Integer.valueOf(codigoIbgeCidade.intValue())).getDescricao();
	}

	@Override
	public String retornarNomeXSD(Integer codigoEmitente) {
		// Goes from the emitente to its municipality and then to the provider's XSD name, so
		// either lookup can fail.
		return fornecedorXsd(emitente(codigoEmitente).getCodigoMunicipio()).getXsd();
	}

	@Override
	public DadosResumidosNFSe retornarNotaFiscal(String chCTe, Integer codigoEmitente) {
		// chCTe is used as the NFS-e key for the lookup.
		return resumo(documento(chCTe, codigoEmitente));
	}

	@Override
	public List<DadosResumidosNFSe> retornarNotasFiscaisCNPJ(Integer codigoPerfil, Integer codigoEmitente,
			Long nnfInicial, Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal,
			XMLGregorianCalendar dataInicial, XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status,
			Integer tipoEnvio, Integer primeiroRegistro, Integer quantidadeRegistros, String campoOrdenacao, Boolean asc,
			Integer tipoIntegracao, Long cnpj) {
		// Only these listings pass paging and sorting to the DAO. The other listing overloads
		// arrive here with cnpj null.
		return resumos(dao().retornarNotasFiscais(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie,
				nnfseInicial, nnfseFinal, dataInicial, dataFinal, codigoFila, status, tipoEnvio, tipoIntegracao, cnpj),
				primeiroRegistro, quantidadeRegistros, campoOrdenacao, asc));
	}

	@Override
	public List<DadosResumidosNFSe> retornarNotasFiscaisFiltro(FiltroNFSe filtro, Integer primeiroRegistro,
			Integer quantidadeRegistros, String campoOrdenacao, Boolean asc) {
		// Same paged listing, with the criteria taken from the web filter.
		return resumos(dao().retornarNotasFiscais(filtro(filtro), primeiroRegistro, quantidadeRegistros, campoOrdenacao,
				asc));
	}

	@Override
	public byte[] retornarNotasFiscaisPDFPerfil(Integer codigoPerfil, Integer codigoEmitente, Long nnfInicial,
			Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio, String campoOrdenacao,
			Boolean asc, String usuario) {
		// Full layout as a PDF (simplificado false, xls false); tipoIntegracao and cnpj are null.
		return relatorio(notas(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, tipoEnvio, null, null), campoOrdenacao, asc), false, false, "Notas Fiscais de Servico", usuario);
	}

	@Override
	public byte[] retornarNotasFiscaisPDFPerfilSimplificado(Integer codigoPerfil, Integer codigoEmitente,
			Long nnfInicial, Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal,
			XMLGregorianCalendar dataInicial, XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status,
			Integer tipoEnvio, String campoOrdenacao, Boolean asc, String usuario) {
		// Simplified layout as a PDF: five columns, without receipt, protocol and reason.
		return relatorio(notas(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, tipoEnvio, null, null), campoOrdenacao, asc), true, false, "Notas Fiscais de Servico", usuario);
	}

	@Override
	public byte[] retornarNotasFiscaisPDF(Integer codigoEmitente, Long nnfInicial, Long nnfFinal, String serie,
			Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial, XMLGregorianCalendar dataFinal,
			Integer codigoFila, Integer status, Integer tipoEnvio, String campoOrdenacao, Boolean asc, String usuario) {
		// Profile variant with the profile left open.
		return retornarNotasFiscaisPDFPerfil(null, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, tipoEnvio, campoOrdenacao, asc, usuario);
	}

	@Override
	public byte[] retornarNotasFiscaisPDFSimplificado(Integer codigoEmitente, Long nnfInicial, Long nnfFinal,
			String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio, String campoOrdenacao,
			Boolean asc, String usuario) {
		return retornarNotasFiscaisPDFPerfilSimplificado(null, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial,
				nnfseFinal, dataInicial, dataFinal, codigoFila, status, tipoEnvio, campoOrdenacao, asc, usuario);
	}

	@Override
	public List<DadosResumidosNFSe> retornarNotasFiscaisPerfil(Integer codigoPerfil, Integer codigoEmitente,
			Long nnfInicial, Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal,
			XMLGregorianCalendar dataInicial, XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status,
			Integer tipoEnvio, Integer primeiroRegistro, Integer quantidadeRegistros, String campoOrdenacao, Boolean asc,
			Integer tipoIntegracao) {
		// Listing without a CNPJ restriction.
		return retornarNotasFiscaisCNPJ(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial,
				nnfseFinal, dataInicial, dataFinal, codigoFila, status, tipoEnvio, primeiroRegistro, quantidadeRegistros,
				campoOrdenacao, asc, tipoIntegracao, null);
	}

	@Override
	public List<DadosResumidosNFSe> retornarNotasFiscais(Integer codigoEmitente, Long nnfInicial, Long nnfFinal,
			String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio,
			Integer primeiroRegistro, Integer quantidadeRegistros, String campoOrdenacao, Boolean asc,
			Integer tipoIntegracao) {
		// Listing with neither a profile nor a CNPJ restriction.
		return retornarNotasFiscaisCNPJ(null, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, tipoEnvio, primeiroRegistro, quantidadeRegistros,
				campoOrdenacao, asc, tipoIntegracao, null);
	}

	@Override
	public byte[] retornarNotasFiscaisXLSPerfil(String nomeRelatorio, Integer codigoPerfil, Integer codigoEmitente,
			Long nnfInicial, Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal,
			XMLGregorianCalendar dataInicial, XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status,
			Integer tipoEnvio, String campoOrdenacao, Boolean asc, String usuario) {
		// A null report name falls back to the default title, which then also names the sheet.
		return relatorio(notas(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, tipoEnvio, null, null), campoOrdenacao, asc), false, true, nomeRelatorio != null ? nomeRelatorio
				: "Notas Fiscais de Servico", usuario);
	}

	@Override
	public byte[] retornarNotasFiscaisXLSPerfilSimplificado(Integer codigoPerfil, Integer codigoEmitente,
			Long nnfInicial, Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal,
			XMLGregorianCalendar dataInicial, XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status,
			Integer tipoEnvio, String campoOrdenacao, Boolean asc, String usuario) {
		// Simplified layout written as an XLS sheet under the default title.
		return relatorio(notas(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, tipoEnvio, null, null), campoOrdenacao, asc), true, true, "Notas Fiscais de Servico", usuario);
	}

	@Override
	public byte[] retornarNotasFiscaisXLS(String nomeRelatorio, Integer codigoEmitente, Long nnfInicial, Long nnfFinal,
			String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio, String campoOrdenacao,
			Boolean asc, String usuario) {
		return retornarNotasFiscaisXLSPerfil(nomeRelatorio, null, codigoEmitente, nnfInicial, nnfFinal, serie,
				nnfseInicial, nnfseFinal, dataInicial, dataFinal, codigoFila, status, tipoEnvio, campoOrdenacao, asc,
				usuario);
	}

	@Override
	public byte[] retornarNotasFiscaisXLSSimplificado(Integer codigoEmitente, Long nnfInicial, Long nnfFinal,
			String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio, String campoOrdenacao,
			Boolean asc, String usuario) {
		return retornarNotasFiscaisXLSPerfilSimplificado(null, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial,
				nnfseFinal, dataInicial, dataFinal, codigoFila, status, tipoEnvio, campoOrdenacao, asc, usuario);
	}

	@Override
	public String retornarPropriedadePorMunicipio(Integer codigoMunicipio, String propriedade) {
		// Reads the municipality's property directly from the provider configuration.
		return ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(codigoMunicipio, propriedade);
	}

	@Override
	public Long retornarQuantidadeNotasFiscaisCNPJ(Integer codigoPerfil, Integer codigoEmitente, Long nnfInicial,
			Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio, Integer tipoIntegracao,
			Long cnpj) {
		// The count uses a filter built the same way as the listing's, so the same parameters give
		// the total behind a paged listing.
		return dao().retornarQuantidadeNotasFiscais(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie,
				nnfseInicial, nnfseFinal, dataInicial, dataFinal, codigoFila, status, tipoEnvio, tipoIntegracao, cnpj));
	}

	@Override
	public Long retornarQuantidadeNotasFiscaisFiltro(FiltroNFSe filtro) {
		return dao().retornarQuantidadeNotasFiscais(filtro(filtro));
	}

	@Override
	public Long retornarQuantidadeNotasFiscaisPerfil(Integer codigoPerfil, Integer codigoEmitente, Long nnfInicial,
			Long nnfFinal, String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, Integer tipoEnvio, Integer tipoIntegracao) {
		return retornarQuantidadeNotasFiscaisCNPJ(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial,
				nnfseFinal, dataInicial, dataFinal, codigoFila, status, tipoEnvio, tipoIntegracao, null);
	}

	@Override
	public Long retornarQuantidadeNotasFiscais(Integer codigoEmitente, Long nnfInicial, Long nnfFinal, String serie,
			Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial, XMLGregorianCalendar dataFinal,
			Integer codigoFila, Integer status, Integer tipoEnvio, Integer tipoIntegracao) {
		return retornarQuantidadeNotasFiscaisCNPJ(null, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial,
				nnfseFinal, dataInicial, dataFinal, codigoFila, status, tipoEnvio, tipoIntegracao, null);
	}

	/** Rows of [status name, quantity]. */
	@Override
	public List<AnyTypeArray> retornarQuantidadeNotasPorStatus(Integer arg0, XMLGregorianCalendar arg1,
			XMLGregorianCalendar arg2) {
		List<AnyTypeArray> ret = new ArrayList<AnyTypeArray>();
		// Each DAO row is expected to be [Enum, Number]. The status is sent by name and the count
		// as a Long; for example, a row holding a status and 12 becomes that name and 12L. Any
		// other row shape fails the casts with ClassCastException.
		for (Object[] linha : dao().retornarQuantidadeNotasPorStatus(arg0, WSBeans.date(arg1), WSBeans.date(arg2))) {
			AnyTypeArray item = new AnyTypeArray();
			item.getItem().add(((Enum<?>) linha[0]).name());
			item.getItem().add(Long.valueOf(((Number) linha[1]).longValue()));
			ret.add(item);
		}
		return ret;
	}

	@Override
	public byte[] retornarRelatorioInutilizacao(Integer codigoEmitente, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal) {
		// Called only so that an unknown code fails early with the emitente message; its result is
		// not used.
		emitente(codigoEmitente);
		java.text.SimpleDateFormat data = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		List<String[]> linhas = new ArrayList<String[]>();
		try {
			// Rows of the voidings received in the period: 2 first and 3 last number, 4 series,
			// 5 justification, 6 receipt, 7 protocol, 8 reason, 10 status.
			for (Object[] i : AbstractNFSeDAOFactory.getFactory().getInutilizacaoDAO().retornarDadosSimplificadosInutilizacoes(
					null, codigoEmitente, null, WSBeans.date(dataInicial), WSBeans.date(dataFinal), null, null, null, "dataRecebimento", true)) {
				// Receipt dates are formatted, or left blank when null, and the remaining values
				// are turned into text cell by cell.
				linhas.add(new String[] { String.valueOf(i[2]), String.valueOf(i[3]), (String) i[4], (String) i[5],
						i[6] == null ? "" : data.format((Date) i[6]), (String) i[7], (String) i[8], String.valueOf(i[10]) });
			}
		} catch (java.sql.SQLException e) {
			throw new RuntimeException(e);
		}
		// Always written as a PDF with an empty user, ordered by receipt date ascending as
		// requested above.
		return relatorio(new String[] { "Inicial", "Final", "Serie", "Justificativa", "Recebimento", "Protocolo", "Motivo",
				"Status" }, linhas, false, "Inutilizacoes do emitente " + codigoEmitente, "");
	}

	@Override
	public void sincronizarNotasFiltro(Integer codigoPerfil, Integer codigoEmitente, Long nnfInicial, Long nnfFinal,
			String serie, Long nnfseInicial, Long nnfseFinal, XMLGregorianCalendar dataInicial,
			XMLGregorianCalendar dataFinal, Integer codigoFila, Integer status, String campoOrdenacao, Boolean asc,
			Integer tipoIntegracao) {
		// tipoEnvio and cnpj are not used. Notes are synchronized in the DAO's order, and the
		// first failure stops the loop while earlier syncs stay in effect.
		for (NFSe n : notas(filtro(codigoPerfil, codigoEmitente, nnfInicial, nnfFinal, serie, nnfseInicial, nnfseFinal,
				dataInicial, dataFinal, codigoFila, status, null, tipoIntegracao, null), campoOrdenacao, asc)) {
			sincronizar(n);
		}
	}

	@Override
	public Integer sincronizarStatusNFSe(String chave, Integer codigoEmitente) {
		NFSe n = documento(chave, codigoEmitente);
		sincronizar(n);
		// The status is taken from a fresh DAO read rather than from the object passed to the
		// synchronizer, and its code is returned.
		return Integer.valueOf(documento(chave, codigoEmitente).getStatus().getCode());
	}

	@Override
	public void uploadDocumentosOffline(byte[] arquivo, String filename, Integer emitente) {
		throw new UnsupportedOperationException("uploadDocumentosOffline");
	}

	@Override
	public Boolean verificaAutorizacaoImpressaoDanfseNFSe(Integer codigoEmitente) {
		throw new UnsupportedOperationException("verificaAutorizacaoImpressaoDanfseNFSe");
	}

	@Override
	public Boolean verificaObrigatoriedadeCodigoMotivoCancelamento(Integer codigoEmitente) {
		throw new UnsupportedOperationException("verificaObrigatoriedadeCodigoMotivoCancelamento");
	}

	@Override
	public Boolean verificaObrigatoriedadeMotivoCancelamento(Integer codigoEmitente) {
		throw new UnsupportedOperationException("verificaObrigatoriedadeMotivoCancelamento");
	}

	@Override
	public Boolean verificaServicoCancelamentoDesabilitadoOffline(Integer codigoEmitente) {
		throw new UnsupportedOperationException("verificaServicoCancelamentoDesabilitadoOffline");
	}

	@Override
	public Boolean verificaServicoCancelamentoDesabilitado(Integer codigoEmitente) {
		// The municipalities listed in MUNICIPIOS_SEM_CANCELAMENTO, as the cancellation's type
		// factory refuses them.
		String semCancelamento = ConfigCache.INSTANCE.getString("MUNICIPIOS_SEM_CANCELAMENTO");
		// Entries are compared exactly, with no trimming. For example, "100,200" matches
		// municipality 200 but "100, 200" does not. A missing property gives false, and an unknown
		// emitente fails in emitente.
		return Boolean.valueOf(semCancelamento != null && Arrays.asList(semCancelamento.split(","))
				.contains(String.valueOf(emitente(codigoEmitente).getCodigoMunicipio())));
	}

	@Override
	public Boolean verificaServicoSincronizacaoDesabilitado(Integer codigoEmitente) {
		// True exactly when the factory gives no synchronizer for the emitente, the same test
		// sincronizar uses to refuse a note.
		return Boolean.valueOf(sincronizador(emitente(codigoEmitente)) == null);
	}
}
