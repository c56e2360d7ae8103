/*
 * Clears the workflow and emitente rows of code 9303 through JDBC, inserts the emitente with
 * JPAUtil, then persists two CREATED SEND_TO_NGPROXY events on OUTPUT_QUEUE targets 1 and 2
 * through WorkflowJPADAO. Disabling the unfinished events of target 1 must leave exactly one
 * CREATED event, for target 2, and one DISABLED event. One filter serves both checks, only its
 * status changing between the list query and the count query.
 */
package com.telnolia.sped.dao.jpa;

import static org.junit.Assert.assertEquals;

import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;
import com.telnolia.sped.dao.WorkflowDAO;
import com.telnolia.sped.filter.WorkflowFilter;
import com.telnolia.sped.model.Workflow;
import com.telnolia.sped.model.WorkflowProcess;
import com.telnolia.sped.model.WorkflowStatus;
import com.telnolia.sped.model.WorkflowTarget;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Workflow events on PostgreSQL as the integration creates them (an output queue row to send to
 * NgProxy), listed by the console's filter, and the pending ones of a target disabled.
 */
public class WorkflowJPADAOTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	/**
	 * Used both as the emitente code and as ESTABLISHMENTID in the cleanup.
	 */
	private static final int CODIGO = 9303;

	@Test
	public void eventosListadosPorFiltroEDesabilitadosPorAlvo() throws Exception {
		ServicoPublicado.banco();
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			// Workflow rows are deleted before the emitente they point at.
			for (String sql : new String[] { "DELETE FROM WORKFLOW WHERE ESTABLISHMENTID = ?", "DELETE FROM EMITENTE WHERE CODEMI = ?" }) {
				try (PreparedStatement st = connection.prepareStatement(sql)) {
					st.setInt(1, CODIGO);
					st.executeUpdate();
				}
			}
		}
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigo(CODIGO);
		emitente.setCnpj(11222333000181L);
		// The emitente has to exist before events that reference it are persisted.
		JPAUtil.inserir(emitente, true);

		WorkflowDAO dao = new WorkflowJPADAO();
		// Two events that differ only in target id and properties.
		for (int alvo = 1; alvo <= 2; alvo++) {
			Workflow workflow = dao.newInstance();
			Date agora = new Date();
			// One timestamp serves as creation, due and last-update date, so the three match
			// within an event.
			workflow.setCreationDate(agora);
			workflow.setDescription(WorkflowProcess.SEND_TO_NGPROXY.toString());
			workflow.setDueDate(agora);
			workflow.setEmitente(emitente);
			workflow.setExecutionCount(0);
			workflow.setLastUpdate(agora);
			workflow.setProcess(WorkflowProcess.SEND_TO_NGPROXY);
			workflow.setStatus(WorkflowStatus.CREATED);
			workflow.setTarget(WorkflowTarget.OUTPUT_QUEUE);
			workflow.setTargetid(alvo);
			// Properties carry a text tied to the target: chave-1 or chave-2.
			workflow.setProperties("chave-" + alvo);
			dao.persist(workflow);
		}

		// Only target 1 matches, so only its event changes; target 2 stays CREATED.
		dao.disableNotFinalizedByEmitenteAndTargetAndTargetId(emitente, WorkflowTarget.OUTPUT_QUEUE, 1);

		WorkflowFilter filtro = new WorkflowFilter();
		filtro.setCodigoEmitente(CODIGO);
		// Status is matched by the enum's name here, unlike the details filter, which takes
		// ordinals.
		filtro.setStatus(WorkflowStatus.CREATED.name());
		List<Workflow> criados = dao.getWorkflowsByFilter(filtro, 0, 10);
		// Target 2 must be the only CREATED event left.
		assertEquals(1, criados.size());
		assertEquals(Integer.valueOf(2), criados.get(0).getTargetid());
		filtro.setStatus(WorkflowStatus.DISABLED.name());
		// Same filter, now counting DISABLED: only the target 1 event.
		assertEquals(Integer.valueOf(1), dao.getQuantityOfWorkflowsByFilter(filtro));
	}
}
