/*
 * Records tracking entries for processed documents and reads them back for lookup, status changes,
 * billing and reporting. Exact lookups and the status update use fixed HQL with named parameters,
 * while the billing and period summaries use Hibernate Criteria projections grouped by owner,
 * document type and processing type. The filter-driven report is built from a select target, a
 * WHERE clause and GROUP BY and ORDER BY clauses, each chosen from the filter's queue type.
 * findParamsFromFilter repeats the checks of buildHqlQueryWhereFromFilter and must stay in step
 * with it, so that each placeholder gets its parameter.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.sped.dao.intf.TrackingDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.filter.TrackingFilter;
import com.evbenix.sped.model.Tracking;
import com.evbenix.sped.model.TrackingData;
import com.evbenix.sped.model.TrackingQueueType;
import com.evbenix.sped.model.status.TrackingStatus;
import com.evbenix.sped.model.to.TrackingTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * @see TrackingDAO
 */
public class TrackingJPADAO implements TrackingDAO {

	/**
	 * Fragments joined into report HQL; each carries its own surrounding spaces so they can be
	 * concatenated without separators.
	 */
	private static final String SELECT = "SELECT ";
	private static final String COUNT = " count(t) ";
	private static final String OWNER = " t.ownerIdentifier ";
	private static final String FROM = " FROM ";
	private static final String WHERE = " WHERE ";
	private static final String AND = " AND ";
	private static final String GROUP = " GROUP BY ";
	private static final String ORDER = " ORDER BY ";
	private static final String TRACKING_CLASS = " new com.evbenix.sped.model.TrackingData";
	/**
	 * Constructor expressions for TrackingData: TOTAL needs a two-argument constructor, DOCTYPE a
	 * four-argument one and DETAILED a nine-argument one, in these column orders.
	 */
	private static final String TOTAL = TRACKING_CLASS + "(t.ownerIdentifier,  count(t) ) ";
	private static final String DOCTYPE = TRACKING_CLASS + "(t.ownerIdentifier, t.type, t.processingType,  count(t) ) ";
	private static final String DETAILED = TRACKING_CLASS + "(t.creationDate, t.ownerIdentifier, t.type, t.processingType, "
			+ "t.serialNumber, t.documentNumber, t.docIdentifier, t.status, t.login) ";

	/**
	 * @see com.evbenix.sped.dao.intf.TrackingDAO#add(com.evbenix.sped.model.Tracking)
	 */
	public void add(Tracking tracking) {
		JPAUtil.inserir(tracking, true);
	}

	/**
	 * @see com.evbenix.sped.dao.intf.TrackingDAO#hasTracking(java.lang.Long, java.lang.String, java.lang.String, java.lang.Long, java.lang.Integer, java.lang.String)
	 */
	public Boolean hasTracking(Long ownerIdentifier, String docIdentifier, String serialNumber, Long documentNumber, Integer type,
			String login) {

		boolean result = false;

		List<Tracking> trackings = getTrackings(ownerIdentifier, docIdentifier, serialNumber, documentNumber, type, login);

		// True only when the lookup returned a non-null, non-empty list.
		if (trackings != null && !trackings.isEmpty()) {
			result = true;
		}

		return result;

	}

	/**
	 * @see com.evbenix.sped.dao.intf.TrackingDAO#getTrackings(java.lang.Long, java.lang.String, java.lang.String, java.lang.Long, java.lang.Integer, java.lang.String)
	 */
	public List<Tracking> getTrackings(Long ownerIdentifier, String docIdentifier, String serialNumber, Long documentNumber, Integer type, String login) {

		List<Parametro> parametros = new ArrayList<Parametro>();

		Parametro paramOwnerIdentifier = new Parametro("ownerIdentifier", ownerIdentifier);
		Parametro paramDocIdentifier = new Parametro("docIdentifier", docIdentifier);
		Parametro paramSerialNumber = new Parametro("serialNumber", serialNumber);
		Parametro paramDocumentNumber = new Parametro("documentNumber", documentNumber);
		Parametro paramType = new Parametro("type", type);

		// Every key field is compared with equality, so a null argument bound here matches no row,
		// because a comparison with NULL is never true in SQL.
		String query = new StringBuilder().append("SELECT tracking FROM ").append(Tracking.class.getName())
				.append(" tracking WHERE tracking.ownerIdentifier = :ownerIdentifier").append(" AND tracking.docIdentifier = :docIdentifier")
				.append(" AND tracking.serialNumber = :serialNumber").append(" AND tracking.documentNumber = :documentNumber")
				.append(" AND tracking.type = :type").toString();

		parametros.add(paramDocIdentifier);

		return JPAUtil.retornarObjetos(query, paramOwnerIdentifier, paramDocIdentifier, paramSerialNumber, paramDocumentNumber, paramType);

	}

	/**
	 * @see com.evbenix.sped.dao.intf.TrackingDAO#findTrackingsToBeBilled()
	 */
	public List<Object[]> findTrackingsToBeBilled() {

		List<Criterion> criterios = new ArrayList<Criterion>();
		// Only trackings currently in the EM_BILHETAGEM status are summarised.
		criterios.add(Restrictions.eq("status", TrackingStatus.EM_BILHETAGEM.getStatus()));

		ProjectionList projection = Projections.projectionList();

		// Each returned Object[] starts with ownerIdentifier, type, the count for its group,
		// registerDate and processingType, in this order; callers read these by position, so
		// reordering these lines changes their meaning.
		projection.add(Projections.property("ownerIdentifier"));
		projection.add(Projections.property("type"));
		projection.add(Projections.count("ownerIdentifier"));
		projection.add(Projections.property("registerDate"));
		projection.add(Projections.property("processingType"));

		// Grouping includes registerDate, so the same owner and type yield one row for each
		// distinct register date.
		projection.add(Projections.groupProperty("ownerIdentifier"));
		projection.add(Projections.groupProperty("type"));
		projection.add(Projections.groupProperty("registerDate"));
		projection.add(Projections.groupProperty("processingType"));

		Order[] orderList = { Order.asc("ownerIdentifier"), Order.asc("type"), Order.asc("processingType") };

		return (List) JPAUtil.retornarObjetosComOrders(Tracking.class, null, null, projection, orderList, false, criterios.toArray(new Criterion[0]));
	}

	/**
	 * @see com.evbenix.sped.dao.intf.TrackingDAO#updateTrackingStatus(int, int, java.util.Date, java.util.Date)
	 */
	public int updateTrackingStatus(int currentStatus, int newStatus, Date initialTrackingDate, Date finalTrackingDate) throws Exception {

		List<Parametro> parametros = new ArrayList<Parametro>();

		Parametro paramCurrentStatus = new Parametro("currentStatus", currentStatus);
		Parametro paramNewStatus = new Parametro("newStatus", newStatus);
		Parametro paramInitialTrackingDate = new Parametro("initialTrackingDate", initialTrackingDate);
		Parametro paramFinalTrackingDate = new Parametro("finalTrackingDate", finalTrackingDate);

		// Bulk HQL update that moves to newStatus only the trackings in currentStatus that were
		// created within the inclusive date range.
		String query = new StringBuilder().append("UPDATE ").append(Tracking.class.getName()).append(" tracking SET tracking.status = :newStatus")
				.append(" WHERE tracking.status = :currentStatus").append(" AND tracking.creationDate >= :initialTrackingDate")
				.append(" AND tracking.creationDate <= :finalTrackingDate").toString();

		parametros.add(paramNewStatus);

		return JPAUtil.executeUpdate(query, paramCurrentStatus, paramNewStatus, paramInitialTrackingDate, paramFinalTrackingDate);

	}

	@Override
	public List<TrackingData> getTrackingDataByFilter(final TrackingFilter filter, final Integer startIndex, final Integer limit) {
		// The select target comes from the queue type and must agree with the GROUP BY that
		// buildHqlQueryFromFilter appends for the same filter.
		final String hql = buildHqlQueryFromFilter(buildSelectTargetFromFilter(filter), filter);
		return JPAUtil.retornarObjetos(hql, startIndex, limit, findParamsFromFilter(filter));
	}

	@Override
	public Long getTrackingCountByFilter(final TrackingFilter filter) {
		// Selects only owner identifiers under the same WHERE, GROUP BY and ORDER BY as the report
		// and counts the returned rows; for the TOTAL and DOCTYPE queue types that is the number
		// of groups, otherwise the number of trackings.
		final String hql = buildHqlQueryFromFilter(OWNER, filter);
		final List<Long> owners = JPAUtil.retornarObjetos(hql, null, null, findParamsFromFilter(filter));
		// A null list is reported as zero.
		return (owners != null ? Long.valueOf(owners.size()) : Long.valueOf(0L));
	}

	private String buildHqlQueryFromFilter(final String selectTarget, final TrackingFilter filter) {
		final String head = SELECT + selectTarget + FROM + TrackingTO.class.getName() + " t ";
		final StringBuilder hql = new StringBuilder(head);

		// With a null filter the query gets no clauses, and findParamsFromFilter also returns
		// null, so no parameters are bound.
		if (filter != null) {
			hql.append(buildHqlQueryWhereFromFilter(filter));
			hql.append(buildHqlQueryGroupByFromFilter(filter));
			hql.append(buildHqlQueryOrderByFromFilter(filter));
		}

		// Trimming drops the leading and trailing spaces that the fragments carry.
		return hql.toString().trim();
	}

	private String buildSelectTargetFromFilter(final TrackingFilter filter) {
		// A null filter maps to -1, which falls through to the default DETAILED target.
		final int queueType = (filter != null ? filter.getQueueType() : Integer.valueOf(-1));

		// The raw codes 0 and 1 here must equal the TrackingQueueType TOTAL and DOCTYPE codes that
		// the GROUP BY and ORDER BY builders compare against, or the select columns and the
		// grouping would disagree.
		switch (queueType) {
		case 0:
			return TOTAL;
		case 1:
			return DOCTYPE;
		default:
			return DETAILED;
		}
	}

	private String buildHqlQueryWhereFromFilter(final TrackingFilter filter) {
		final StringBuilder where = new StringBuilder();

		// The date range applies only when both ends are set; findParamsFromFilter orders the two
		// dates so that BETWEEN gets the earlier one first.
		if (filter.getDateFrom() != null && filter.getDateTo() != null) {
			where.append(createParamWhere(where.length(), " t.creationDate BETWEEN :dateFrom AND :dateTo "));
		}

		if (StringUtils.isNotBlank(filter.getDocIdentifier())) {
			where.append(createParamWhere(where.length(), " t.docIdentifier = :docId "));
		}

		if (filter.getOwnerIdentifier() != null) {
			// With findBaseCnpj set, the numeric owner is cast to a string and matched as a prefix
			// against the pattern from getBaseCnpj; otherwise it must equal the whole number.
			if (BooleanUtils.isTrue(filter.getFindBaseCnpj())) {
				where.append(createParamWhere(where.length(), " cast(t.ownerIdentifier as string) like :ownerId "));
			} else {
				where.append(createParamWhere(where.length(), " t.ownerIdentifier = :ownerId "));
			}
		}

		// A null, zero or negative process type or document type adds no restriction.
		if (filter.getProcessType() != null && filter.getProcessType() > 0) {
			where.append(createParamWhere(where.length(), " t.processingType = :processType "));
		}

		if (filter.getDocType() != null && filter.getDocType() > 0) {
			where.append(createParamWhere(where.length(), " t.type = :docType "));
		}

		// Manual processing means a login that is neither null nor a single space; both conditions
		// are literal, so findParamsFromFilter adds no parameter for them.
		if (BooleanUtils.isTrue(filter.getManualProcess())) {
			where.append(createParamWhere(where.length(), " t.login is not null "));
			where.append(createParamWhere(where.length(), " t.login <> ' ' "));
		}

		return where.toString();
	}

	private String createParamWhere(final int currentLength, final String param) {
		// The first clause gets WHERE, and since every appended clause is longer than the WHERE
		// fragment, every later call gets AND. With an empty builder the result is " WHERE
		// t.docIdentifier = :docId "; the next call sees the longer buffer and returns an AND
		// clause.
		if (currentLength > WHERE.length()) {
			return AND + " " + param;
		}
		return WHERE + " " + param;
	}

	private String buildHqlQueryGroupByFromFilter(final TrackingFilter filter) {
		final StringBuilder groupBy = new StringBuilder();

		// Only the TOTAL and DOCTYPE queue types aggregate: TOTAL groups by owner, and DOCTYPE
		// also groups by type and processingType, matching the plain columns in their select
		// targets.
		if (filter.getQueueType() == TrackingQueueType.TOTAL.getCode() || filter.getQueueType() == TrackingQueueType.DOCTYPE.getCode()) {
			groupBy.append(GROUP);
			groupBy.append(OWNER);
			if (filter.getQueueType() == TrackingQueueType.DOCTYPE.getCode()) {
				groupBy.append(", t.type, t.processingType ");
			}
		}

		return groupBy.toString();
	}

	private String buildHqlQueryOrderByFromFilter(final TrackingFilter filter) {
		// ORDER BY owner is always present, even for detailed rows; DOCTYPE adds processing type
		// and then document type.
		final StringBuilder orderBy = new StringBuilder(ORDER);

		orderBy.append(OWNER);

		if (filter.getQueueType() == TrackingQueueType.DOCTYPE.getCode()) {
			orderBy.append(", t.processingType, t.type ");
		}

		return orderBy.toString();
	}

	private Parametro[] findParamsFromFilter(final TrackingFilter filter) {
		if (filter == null) {
			return null;
		}

		// Parameters are added under the same conditions and names as the clauses of
		// buildHqlQueryWhereFromFilter, so each placeholder gets exactly one value.
		final List<Parametro> params = new ArrayList<JPAUtil.Parametro>();

		if (filter.getDateFrom() != null && filter.getDateTo() != null) {
			final Date from;
			final Date to;

			// A dateFrom later than dateTo is swapped with it, so BETWEEN always receives the
			// earlier date as dateFrom.
			if (filter.getDateFrom().after(filter.getDateTo())) {
				from = filter.getDateTo();
				to = filter.getDateFrom();
			} else {
				from = filter.getDateFrom();
				to = filter.getDateTo();
			}

			params.add(new Parametro("dateFrom", from));
			params.add(new Parametro("dateTo", to));
		}

		if (StringUtils.isNotBlank(filter.getDocIdentifier())) {
			params.add(new Parametro("docId", filter.getDocIdentifier()));
		}

		if (filter.getOwnerIdentifier() != null) {
			if (BooleanUtils.isTrue(filter.getFindBaseCnpj())) {
				params.add(new Parametro("ownerId", getBaseCnpj(filter.getOwnerIdentifier())));
			} else {
				// An exact owner match binds a Long; NumberUtils.toLong yields 0 for text that is
				// not a number.
				params.add(new Parametro("ownerId", Long.valueOf(NumberUtils.toLong(filter.getOwnerIdentifier()))));
			}
		}

		if (filter.getProcessType() != null && filter.getProcessType() > 0) {
			params.add(new Parametro("processType", filter.getProcessType()));
		}

		if (filter.getDocType() != null && filter.getDocType() > 0) {
			params.add(new Parametro("docType", filter.getDocType()));
		}

		return params.toArray(new Parametro[params.size()]);
	}

	private String getBaseCnpj(final String ownerId) {
		// Pads the owner id with trailing zeros to 14 digits, keeps the part of the formatted CNPJ
		// before the slash with its dots removed, drops leading zeros through the long conversion
		// so it lines up with the string cast of the numeric column, and appends % for a prefix
		// LIKE. For example, "12345678" becomes "12345678000000", is formatted as
		// "12.345.678/0000-00", is cut to "12345678", and gives "12345678%".
		String cnpj = ownerId.concat(StringUtils.repeat("0", 14 - ownerId.length()));
		cnpj = CNPJFormatter.formatCNPJwithSeparators(Long.valueOf(cnpj)).replace(".", "").split("/")[0];
		return String.valueOf(NumberUtils.toLong(cnpj)) + "%";
	}

	@Override
	public List<Object[]> findTrackingsByPeriod(Date initialDate, Date finalDate) {

		List<Criterion> criterios = new ArrayList<Criterion>();

		// Unlike the billing query, this counts trackings in any of these three billing states.
		Object[] status = new Object[] { TrackingStatus.EM_BILHETAGEM.getStatus(), TrackingStatus.BILHETADO.getStatus(),
				TrackingStatus.BILHETAR.getStatus() };

		criterios.add(Restrictions.in("status", status));

		// Both bounds are exclusive, so trackings created exactly at initialDate or at finalDate
		// are left out.
		criterios.add(Restrictions.gt("creationDate", initialDate) );
		criterios.add(Restrictions.lt("creationDate", finalDate) );

		ProjectionList projection = Projections.projectionList();

		// Each row holds ownerIdentifier, type, the group count and processingType in that order;
		// registerDate is not grouped here.
		projection.add(Projections.property("ownerIdentifier"));
		projection.add(Projections.property("type"));
		projection.add(Projections.count("ownerIdentifier"));
		projection.add(Projections.property("processingType"));

		projection.add(Projections.groupProperty("ownerIdentifier"));
		projection.add(Projections.groupProperty("type"));
		projection.add(Projections.groupProperty("processingType"));

		Order[] orderList = { Order.asc("ownerIdentifier"), Order.asc("type"), Order.asc("processingType") };

		return (List) JPAUtil.retornarObjetosComOrders(Tracking.class, null, null, projection, orderList, false, criterios.toArray(new Criterion[0]));
	}

}
