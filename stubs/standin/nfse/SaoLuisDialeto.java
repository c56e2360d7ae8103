package standin.nfse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for São Luís's NFS-e service (an outside server, DSF style), as its call factory calls
 * it: operations of the LoteRps.jws namespace whose only parameter, mensagemXml, holds the request
 * as text; the reply goes escaped in the operation's Return element. enviar (ReqEnvioLoteRPS)
 * receives the lot: each RPS (with its Assinatura, InscricaoMunicipalPrestador and NumeroRPS) gets
 * the prestador's next NFS-e number, the lot a number (lot number and a digest of the lot); a lot
 * whose QtdRPS differs from its RPS, or an RPS missing a field, gets Sucesso false and its Erros.
 * consultarLote (ReqConsultaLote) lists the lot's NFS-e (ListaNFSe/ConsultaNFSe), or an Erro for an
 * unknown lot; consultarNFSeRps (ReqConsultaNFSeRPS) returns each asked NFS-e
 * (NotasConsultadas/Nota) whose verification code matches, or an Erro.
 */
final class SaoLuisDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://sistemas.semfaz.saoluis.ma.gov.br/WsNFe2/LoteRps.jws";

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!NS.equals(operacao.getNamespaceURI())) {
			return null;
		}
		String op = operacao.getLocalName();
		Element pedido = PrefeituraAbrasf202StandIn.parse(PrefeituraAbrasf202StandIn.ultimoFilho(operacao).getTextContent().trim()
				.getBytes(StandardCharsets.UTF_8)).getDocumentElement();
		String cnpj = PrefeituraAbrasf202StandIn.cnpj(PrefeituraAbrasf202StandIn.text(pedido, "CPFCNPJRemetente"));
		String resposta;
		if ("enviar".equals(op)) {
			resposta = enviar(prefeitura, pedido, cnpj);
		} else if ("consultarLote".equals(op)) {
			String numeroLote = PrefeituraAbrasf202StandIn.text(pedido, "NumeroLote");
			List<PrefeituraAbrasf202StandIn.Rps> lote = prefeitura.lotes.get(numeroLote);
			if (lote == null) {
				resposta = erro("RetornoConsultaLote", "Lote não encontrado: " + numeroLote);
			} else {
				StringBuilder sb = new StringBuilder("<RetornoConsultaLote><Cabecalho><Sucesso>true</Sucesso><NumeroLote>" + numeroLote
						+ "</NumeroLote></Cabecalho><ListaNFSe>");
				for (PrefeituraAbrasf202StandIn.Rps rps : lote) {
					sb.append("<ConsultaNFSe><InscricaoPrestador>").append(PrefeituraAbrasf202StandIn.text(rps.declaracao, "InscricaoMunicipalPrestador"))
							.append("</InscricaoPrestador><NumeroNFe>").append(rps.nfse).append("</NumeroNFe><CodigoVerificacao>")
							.append(rps.codigoVerificacao).append("</CodigoVerificacao><SerieRPS>").append(rps.serie)
							.append("</SerieRPS><NumeroRPS>").append(rps.numero).append("</NumeroRPS></ConsultaNFSe>");
				}
				resposta = sb.append("</ListaNFSe></RetornoConsultaLote>").toString();
			}
		} else if ("consultarNFSeRps".equals(op)) {
			StringBuilder sb = new StringBuilder("<RetornoConsultaNFSeRPS><Cabecalho><Sucesso>true</Sucesso></Cabecalho><NotasConsultadas>");
			NodeList notas = pedido.getElementsByTagNameNS("*", "Nota");
			for (int i = 0; i < notas.getLength(); i++) {
				Element nota = (Element) notas.item(i);
				PrefeituraAbrasf202StandIn.Rps rps = prefeitura.nfsePorNumero.get(cnpj + "|" + PrefeituraAbrasf202StandIn.text(nota, "NumeroNota"));
				if (rps == null || !rps.codigoVerificacao.equals(PrefeituraAbrasf202StandIn.text(nota, "CodigoVerificacao"))) {
					return resposta(op, erro("RetornoConsultaNFSeRPS", "NFS-e não encontrada: " + PrefeituraAbrasf202StandIn.text(nota, "NumeroNota")));
				}
				sb.append("<Nota><NumeroNota>").append(rps.nfse).append("</NumeroNota><CodigoVerificacao>").append(rps.codigoVerificacao)
						.append("</CodigoVerificacao><InscricaoPrestador>").append(PrefeituraAbrasf202StandIn.text(rps.declaracao, "InscricaoMunicipalPrestador"))
						.append("</InscricaoPrestador><NumeroRPS>").append(rps.numero).append("</NumeroRPS><SerieRPS>").append(rps.serie)
						.append("</SerieRPS><DataEmissaoRPS>").append(PrefeituraAbrasf202StandIn.text(rps.declaracao, "DataEmissaoRPS"))
						.append("</DataEmissaoRPS><DataEmissao>").append(rps.dataEmissao).append("</DataEmissao></Nota>");
			}
			resposta = sb.append("</NotasConsultadas></RetornoConsultaNFSeRPS>").toString();
		} else {
			return null;
		}
		return resposta(op, resposta);
	}

	private static String enviar(PrefeituraAbrasf202StandIn prefeitura, Element pedido, String cnpj) throws Exception {
		NodeList rpss = pedido.getElementsByTagNameNS("*", "RPS");
		String quantidade = PrefeituraAbrasf202StandIn.text(pedido, "QtdRPS");
		if (rpss.getLength() == 0 || !String.valueOf(rpss.getLength()).equals(quantidade)) {
			return erro("RetornoEnvioLoteRPS", "QtdRPS (" + quantidade + ") difere do número de RPS do lote (" + rpss.getLength() + ")");
		}
		for (int i = 0; i < rpss.getLength(); i++) {
			for (String campo : new String[] { "Assinatura", "InscricaoMunicipalPrestador", "NumeroRPS" }) {
				String valor = PrefeituraAbrasf202StandIn.text((Element) rpss.item(i), campo);
				if (valor == null || valor.isEmpty()) {
					return erro("RetornoEnvioLoteRPS", "RPS sem " + campo);
				}
			}
		}
		String id = PrefeituraAbrasf202StandIn.firstDescendant(pedido, "Lote").getAttribute("Id");
		String numeroLote = id.substring(id.indexOf(':') + 1) + "-" + PrefeituraAbrasf202StandIn.digest(PrefeituraAbrasf202StandIn.serialize(pedido)).substring(0, 16);
		List<PrefeituraAbrasf202StandIn.Rps> lote = new ArrayList<>();
		for (int i = 0; i < rpss.getLength(); i++) {
			Element inf = (Element) rpss.item(i);
			PrefeituraAbrasf202StandIn.Rps rps = new PrefeituraAbrasf202StandIn.Rps();
			rps.cnpj = cnpj;
			rps.numero = PrefeituraAbrasf202StandIn.text(inf, "NumeroRPS");
			rps.serie = PrefeituraAbrasf202StandIn.text(inf, "SerieRPS");
			rps.tipo = PrefeituraAbrasf202StandIn.text(inf, "TipoRPS");
			rps.declaracao = inf;
			String chave = PrefeituraAbrasf202StandIn.chave(cnpj, rps.numero, rps.serie, rps.tipo);
			PrefeituraAbrasf202StandIn.Rps anterior = prefeitura.rpsPorChave.get(chave);
			if (anterior != null) {
				lote.add(anterior);
				continue;
			}
			int numero = prefeitura.proximaNfse(cnpj);
			rps.nfse = String.valueOf(numero);
			rps.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(cnpj + "|" + numero).substring(0, 8).toUpperCase();
			rps.dataEmissao = PrefeituraAbrasf202StandIn.agora();
			prefeitura.rpsPorChave.put(chave, rps);
			prefeitura.nfsePorNumero.put(cnpj + "|" + rps.nfse, rps);
			lote.add(rps);
		}
		prefeitura.lotes.put(numeroLote, lote);
		return "<RetornoEnvioLoteRPS><Cabecalho><Sucesso>true</Sucesso><NumeroLote>" + numeroLote + "</NumeroLote><CPFCNPJRemetente>" + cnpj
				+ "</CPFCNPJRemetente><DataEnvioLote>" + PrefeituraAbrasf202StandIn.agora() + "</DataEnvioLote><QtdNotasProcessadas>0</QtdNotasProcessadas>"
				+ "</Cabecalho></RetornoEnvioLoteRPS>";
	}

	private static String erro(String raiz, String descricao) {
		return "<" + raiz + "><Cabecalho><Sucesso>false</Sucesso></Cabecalho><Erros><Erro><Codigo>999</Codigo><Descricao>"
				+ PrefeituraAbrasf202StandIn.escape(descricao) + "</Descricao></Erro></Erros></" + raiz + ">";
	}

	private static String resposta(String op, String xml) {
		return "<ns:" + op + "Response xmlns:ns=\"" + NS + "\"><" + op + "Return>" + PrefeituraAbrasf202StandIn.escape(xml) + "</" + op
				+ "Return></ns:" + op + "Response>";
	}
}
