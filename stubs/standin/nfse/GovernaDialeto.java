package standin.nfse;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Governa (and Governa 2) municipality's NFS-e web service, an outside server:
 * the operation RecepcionarLoteRps (http://tempuri.org/) with the lot tcLoteRps as the escaped
 * text of pArquivoXML, answered synchronously. Each RPS of the lot (TcInfRps, tsNumRps) gets the
 * prestador's (tsCodCadBic, with its access key tsChvAcs) next NFS-e number (tsNumNot) and a
 * verification code computed from it; a lot without the registration or the access key, or without
 * RPS, is refused (tsFlgEtt F, tsDesOco).
 */
class GovernaDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		Element param = PrefeituraAbrasf202StandIn.ultimoFilho(operacao);
		if (!"RecepcionarLoteRps".equals(operacao.getLocalName()) || !"pArquivoXML".equals(param.getLocalName())) {
			return null;
		}
		Element lote = PrefeituraAbrasf202StandIn.parse(param.getTextContent().trim().getBytes("UTF-8")).getDocumentElement();
		String inscricao = PrefeituraAbrasf202StandIn.text(lote, "tsCodCadBic");
		String chaveAcesso = PrefeituraAbrasf202StandIn.text(lote, "tsChvAcs");
		NodeList rps = lote.getElementsByTagName("TcInfRps");
		StringBuilder sb = new StringBuilder("<tcRetornoLoteRps>");
		String recusa = inscricao == null || inscricao.isEmpty() ? "Cadastro do prestador (tsCodCadBic) não informado"
				: chaveAcesso == null || chaveAcesso.isEmpty() ? "Chave de acesso (tsChvAcs) não informada"
				: rps.getLength() == 0 ? "Lote sem RPS" : null;
		if (recusa != null) {
			sb.append("<tcValidaLoteRps><tsFlgEtt>F</tsFlgEtt><tsDesOco>").append(recusa).append("</tsDesOco></tcValidaLoteRps>");
		} else {
			String prestador = "governa|" + inscricao + "|" + chaveAcesso;
			sb.append("<tcValidaLoteRps><tsFlgEtt>V</tsFlgEtt></tcValidaLoteRps>");
			for (int i = 0; i < rps.getLength(); i++) {
				String numeroRps = PrefeituraAbrasf202StandIn.text((Element) rps.item(i), "tsNumRps");
				String chave = prestador + "|" + numeroRps;
				PrefeituraAbrasf202StandIn.Rps nota = prefeitura.rpsPorChave.get(chave);
				if (nota == null) {
					int numero = prefeitura.proximaNfse(prestador);
					nota = new PrefeituraAbrasf202StandIn.Rps();
					nota.numero = numeroRps;
					nota.nfse = String.valueOf(numero);
					nota.codigoVerificacao = PrefeituraAbrasf202StandIn.digest(prestador + "|" + numero).substring(0, 9).toUpperCase();
					prefeitura.rpsPorChave.put(chave, nota);
				}
				sb.append("<tcRetRps><tcInfRetRps><tsNumRps>").append(numeroRps).append("</tsNumRps><tsNumNot>").append(nota.nfse)
						.append("</tsNumNot><tsCodVer>").append(nota.codigoVerificacao).append("</tsCodVer><tsFlgRet>V</tsFlgRet><tsDesOco>RPS convertido em NFS-e ")
						.append(nota.nfse).append("</tsDesOco></tcInfRetRps></tcRetRps>");
			}
		}
		sb.append("</tcRetornoLoteRps>");
		return "<RecepcionarLoteRpsResponse xmlns=\"http://tempuri.org/\"><RecepcionarLoteRpsResult>"
				+ PrefeituraAbrasf202StandIn.escape(sb.toString()) + "</RecepcionarLoteRpsResult></RecepcionarLoteRpsResponse>";
	}
}
