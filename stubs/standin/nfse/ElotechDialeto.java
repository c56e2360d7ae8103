package standin.nfse;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Stand-in for the Elotech municipalities' NFS-e service (layout nfse_v1_2), an outside server: the
 * request message is the SOAP body's element itself (EnviarLoteRpsEnvio, ConsultarLoteRpsEnvio,
 * ...), with the requester (IdentificacaoRequerente: CNPJ, municipal registration, password); the
 * reply message is the body's element. A lot is consulted by its number; its Situacao is 3 when
 * processed. The replies are computed as the stand-in's ABRASF ones.
 */
final class ElotechDialeto implements PrefeituraAbrasf202StandIn.Dialeto {

	private static final String NS = "http://shad.elotech.com.br/schemas/iss/nfse_v1_2.xsd";

	@Override
	public String responder(PrefeituraAbrasf202StandIn prefeitura, String soapNs, Element operacao) throws Exception {
		if (!NS.equals(operacao.getNamespaceURI())) {
			return null;
		}
		prefeitura.ns = NS;
		String requerente = PrefeituraAbrasf202StandIn.cnpj(PrefeituraAbrasf202StandIn.text(operacao, "Cnpj"));
		// This stub only checks that a Senha is present, not its value, while the real service
		// authenticates the requester with it.
		if (PrefeituraAbrasf202StandIn.firstDescendant(operacao, "IdentificacaoRequerente") == null
				|| PrefeituraAbrasf202StandIn.text(operacao, "Senha") == null) {
			return prefeitura.erro(operacao.getLocalName().replace("Envio", "Resposta"), "E157", "Requerente não identificado");
		}
		switch (operacao.getLocalName()) {
		case "EnviarLoteRpsEnvio":
			return prefeitura.recepcionar(operacao);
		case "ConsultarLoteRpsEnvio": {
			String numeroLote = PrefeituraAbrasf202StandIn.text(operacao, "NumeroLote");
			for (Map.Entry<String, List<PrefeituraAbrasf202StandIn.Rps>> lote : prefeitura.lotes.entrySet()) {
				if (lote.getKey().startsWith(numeroLote + "-") && requerente.equals(lote.getValue().get(0).cnpj)) {
					StringBuilder sb = new StringBuilder("<ConsultarLoteRpsResposta xmlns=\"" + NS + "\"><Situacao>3</Situacao><ListaNfse>");
					for (PrefeituraAbrasf202StandIn.Rps rps : lote.getValue()) {
						sb.append(prefeitura.compNfse(rps));
					}
					return sb.append("</ListaNfse></ConsultarLoteRpsResposta>").toString();
				}
			}
			return prefeitura.erro("ConsultarLoteRpsResposta", "E86", "Lote não encontrado: " + numeroLote);
		}
		default:
			throw new IllegalArgumentException("Operação desconhecida: " + operacao.getLocalName());
		}
	}
}
