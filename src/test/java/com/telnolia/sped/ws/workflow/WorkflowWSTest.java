/*
 * Seeds two ERROR events on LOT targets for emitente 9511 through the factory's WorkflowDAO, then
 * publishes WorkflowWSImpl and drives it through the generated client. The list must put lote 2,
 * the one persisted last, first; the event at index 1, lote 1, is then disabled, found under
 * DISABLED, rescheduled and counted under CREATED. The model's WorkflowStatus and WorkflowTarget
 * are written fully qualified because the unqualified names resolve to this package's types, which
 * the client uses.
 */
package com.telnolia.sped.ws.workflow;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;
import com.telnolia.sped.model.to.WorkflowTO;

/**
 * The workflow service through a SOAP call: an emitente's events listed and counted, one disabled
 * and then rescheduled.
 */
public class WorkflowWSTest {

	private static final int EMITENTE = 9511;

	@Test
	public void eventosListadosDesabilitadosEReagendados() throws Exception {
		ServicoPublicado.banco();
		ServicoPublicado.sql("DELETE FROM WORKFLOW WHERE ESTABLISHMENTID = ?", EMITENTE);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		EmitenteTO emitente = ServicoPublicado.emitente(EMITENTE, 95110000000101L, null);
		// Two events, persisted in this order.
		for (String descricao : new String[] { "lote 1", "lote 2" }) {
			WorkflowTO workflow = new WorkflowTO();
			workflow.setEmitente(emitente);
			workflow.setDescription(descricao);
			workflow.setStatus(com.telnolia.sped.model.WorkflowStatus.ERROR);
			workflow.setTarget(com.telnolia.sped.model.WorkflowTarget.LOT);
			// Status ERROR with three executions; rescheduling below must bring the event back to
			// CREATED.
			workflow.setExecutionCount(3);
			workflow.setCreationDate(new Date());
			AbstractDAOFactory.getFactory().getWorkflowDAO().persist(workflow);
		}

		try (ServicoPublicado.Publicado p = ServicoPublicado.publicar(new WorkflowWSImpl(), "/sped/workflow")) {
			WorkflowWS ws = new WorkflowWSService(p.wsdl, new javax.xml.namespace.QName("http://workflow.ws.sped.telnolia.com/", "WorkflowWSService")).getWorkflowWSPort();
			WorkflowFilter filtro = new WorkflowFilter();
			filtro.setCodigoEmitente(EMITENTE);
			List<Workflow> eventos = ws.retornarEventosWorkflow(filtro, 0, 10);
			assertEquals(2, eventos.size());
			// lote 2, persisted second, comes back first.
			assertEquals("lote 2", eventos.get(0).getDescription());
			assertEquals(WorkflowStatus.ERROR, eventos.get(0).getStatus());
			// The client's emitente code is an Integer, hence valueOf.
			assertEquals(Integer.valueOf(EMITENTE), eventos.get(0).getEmitente().getCodigo());
			assertEquals(Integer.valueOf(2), ws.retornarQuantidadeEventosWorkflow(filtro));

			// Index 1 is lote 1, given the order checked above.
			ws.desabilitarEventosWorkflow(Collections.singletonList(eventos.get(1).getId()));
			// Status is given as the plain enum name.
			filtro.setStatus("DISABLED");
			// Only lote 1 was disabled, so it is the first DISABLED event.
			assertEquals("lote 1", ws.retornarEventosWorkflow(filtro, 0, 10).get(0).getDescription());

			ws.reagendarEventosWorkflow(Collections.singletonList(eventos.get(1).getId()));
			filtro.setStatus("CREATED");
			// Only the rescheduled event is CREATED; lote 2 is still in ERROR.
			assertEquals(Integer.valueOf(1), ws.retornarQuantidadeEventosWorkflow(filtro));
		}
	}
}
