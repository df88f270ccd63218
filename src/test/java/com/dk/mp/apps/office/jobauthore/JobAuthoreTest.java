/*
 * Calls JobAuthoreManager's static request methods directly against the stub server, with no
 * activity involved. The test reads the list, one detail and the scope list, then sends add,
 * update and delete, checking both the return values and the parameters the server received. A
 * null return means the call succeeded; a refusal returns the server's message text, as the delete
 * of a2 shows.
 */
package com.dk.mp.apps.office.jobauthore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dk.mp.apps.office.jobauthore.entity.Manager;
import com.dk.mp.apps.office.jobauthore.manager.JobAuthoreManager;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobAuthoreTest {
	/**
	 * Both fields are set when each test instance is created, from Host.
	 */
	private final Context ctx = Host.context();
	private final StubServer server = Host.server();

	@Test
	public void listDetailScopesAndChanges() {
		assertEquals("张三", ((Manager) JobAuthoreManager.getManager(ctx, 1).getList().get(0)).getName());
		Manager m = JobAuthoreManager.getDetail(ctx, "a1");
		assertEquals("2016-03-07", m.getDate_end());
		assertEquals("u1", m.getPersons().get(0).getIdUser());
		assertEquals(2, JobAuthoreManager.getScopeList(ctx).size());

		// The detail fetched for a1 serves as the body for add and update, so the sent users u1
		// match its first person, and update also carries its id_authore.
		assertNull(JobAuthoreManager.add(ctx, m));
		assertEquals("u1", server.last("apps/jobauthore/add").params.get("users"));
		assertNull(JobAuthoreManager.update(ctx, m));
		assertEquals("s1", server.last("apps/jobauthore/update").params.get("id_scope"));
		assertEquals(m.getId_authore(), server.last("apps/jobauthore/update").params.get("id_authore"));
		assertNull(JobAuthoreManager.delete(ctx, "a1"));
		// a refusal comes back as the server's message
		assertEquals("授权已生效，不能删除", JobAuthoreManager.delete(ctx, "a2"));
	}
}
